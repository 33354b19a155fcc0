/*
 * Runnable for ImageLoader's pool: it looks up one URL through ImageLoader.loadCachedDrawable,
 * remembers a hit in ImageLoader.cache and reports the outcome to the wrapper.
 */
package com.galneza.ty.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.lang.ref.SoftReference;

/**
 * Loads one image for ImageLoader on its pool: from the disk cache, else from the URL into it.
 */
final class DownloadTask implements Runnable {

    final ImageLoader loader;
    private final Context context;
    private final String url;
    private final ImageCallbackWrapper wrapper;

    DownloadTask(ImageLoader loader, Context context, String url, ImageCallbackWrapper wrapper) {
        this.loader = loader;
        this.context = context;
        this.url = url;
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        // The cache folder may not exist yet on a fresh install.
        new File(CommonUtils.getCachePath(), CommonUtils.cacheSubDir).mkdirs();
        Drawable drawable = ImageLoader.loadCachedDrawable(url);
        if (drawable != null) {
            // A SoftReference lets the garbage collector drop the drawable under memory pressure
            // instead of holding it for good.
            ImageLoader.cache.put(url, new SoftReference(drawable));
        }
        // Sent even when drawable is null, so the callback hears back on a miss too; the wrapper
        // delivers the message on the thread it was built on.
        wrapper.sendMessage(wrapper.obtainMessage(0, drawable));
    }
}
