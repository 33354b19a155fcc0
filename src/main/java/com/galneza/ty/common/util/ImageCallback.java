/*
 * ViewImageCallback implements it; ImageCallbackWrapper calls it with the URL that was asked for.
 */
package com.galneza.ty.common.util;

import android.graphics.drawable.Drawable;

/**
 * Told on the UI thread when ImageLoader has an image for a URL; the drawable is null on failure.
 */
public interface ImageCallback {

    void onImageLoaded(Drawable drawable, String url);
}
