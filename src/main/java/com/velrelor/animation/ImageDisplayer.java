/*
 * ImageFetcher's Delivery calls display with the decoded bitmap and ignores the bitmap that
 * display returns.
 */
package com.velrelor.animation;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Puts a loaded bitmap on its view. */
public interface ImageDisplayer {

    Bitmap display(Bitmap bitmap, ImageView imageView);
}
