/*
 * Pairs each view with its most recent URL in one static map.
 */
package com.galneza.ty.common.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/** Sets a loaded image on a plain view, unless the view has since asked for another URL. */
final class ViewImageCallback implements ImageCallback {

    /**
     * Weak keys let a discarded view leave the map. A newer request for the same view overwrites
     * its URL, so an older image that arrives late is dropped.
     */
    private static final Map wanted = new WeakHashMap();

    private final ImageView view;

    ViewImageCallback(ImageView view, String url) {
        this.view = view;
        wanted.put(view, url);
    }

    @Override
    public final void onImageLoaded(Drawable drawable, String url) {
        if (drawable != null && UrlUtils.isSameUrl(url, (String) wanted.get(view))) {
            view.setImageDrawable(drawable);
        }
    }
}
