/*
 * One wrapper per request: it remembers the callback and URL, and DownloadTask posts the result to
 * it as msg.obj.
 */
package com.galneza.ty.common.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * Built on the UI thread; brings a loaded drawable back to that thread for the callback.
 */
final class ImageCallbackWrapper extends Handler {

    final ImageLoader loader;
    private final ImageCallback callback;
    private final String url;

    ImageCallbackWrapper(ImageLoader loader, ImageCallback callback, String url) {
        this.loader = loader;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void handleMessage(Message msg) {
        // msg.obj may be null, which passes straight through to the callback as a failed load.
        callback.onImageLoaded((Drawable) msg.obj, url);
    }
}
