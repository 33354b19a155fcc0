/*
 * Fetches images from URLs as Bitmaps or Drawables, using a disk cache named after the URL's last
 * path segment and an in-memory map of soft references. loadDrawable returns a drawable from
 * memory at once, or submits a DownloadTask to the shared pool and returns null, leaving delivery
 * to the callback wrapper. loadImage builds on loadDrawable through one shared instance. The
 * static helpers block on network I/O in the calling thread.
 */
package com.galneza.ty.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片异步加载类
 */
public final class ImageLoader {

    /**
     * Computed once when the class loads, so a later change in what getCachePath returns is not
     * seen here.
     */
    private static String cacheDir = CommonUtils.getCachePath() + "/" + CommonUtils.cacheSubDir + "/";

    public ImageLoader() {
        // cache and executor are static, so each new ImageLoader replaces the map; the 10-thread
        // pool is made once and shared by all instances.
        cache = new HashMap();
        if (executor == null)
            executor = Executors.newFixedThreadPool(10);
    }

    /**
     * Opens the URL and decodes it in RGB_565 with inSampleSize set to compress, e.g. 4 gives a
     * quarter of the width and height. A bad URL, a failed open or a decode error gives null, and
     * a stream once opened is closed in the finally block.
     */
    public static Bitmap decodeSampledBitmap(String fileName, int compress) {
        Bitmap bm = null;

        InputStream in = null;
        try {

            in = new URL(fileName).openStream();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (in != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            opts.inJustDecodeBounds = true;
            opts.inSampleSize = compress;
            opts.inJustDecodeBounds = false;
            opts.inDither = false;
            // RGB_565 takes 2 bytes per pixel and has no alpha, half of what ARGB_8888 needs.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            try {
                bm = BitmapFactory.decodeStream(in, null, opts);
            } catch (Exception e) {

                bm = null;
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }


    public static Drawable loadCachedDrawable(String photoURL) {

        Drawable d = null;

        if (photoURL != null) {
            String fileName = "";
            InputStream is = null;
            FileOutputStream fos = null;
            File cacheFile = null;

            if (photoURL != null && photoURL.length() != 0) {
                // The file name is the text after the last '/', e.g. .../img/a.png gives a.png, so
                // URLs that end in the same name share one cache file.
                fileName = photoURL.substring(photoURL.lastIndexOf("/") + 1);
            }

            cacheFile = new File(cacheDir, fileName);

            // A cached file is read from disk. Otherwise the URL is copied into it one byte at a
            // time before decoding. An IOException (the file is then removed) or OutOfMemoryError
            // gives null.
            if (cacheFile.exists() || cacheFile.isDirectory()) {
                try {
                    d = Drawable.createFromPath(cacheFile.toString());
                } catch (OutOfMemoryError e) {
                    CommonUtils.logDebug(e.toString());
                }
            } else {

                try {
                    fos = new FileOutputStream(cacheFile);
                    is = new URL(photoURL).openStream();
                    for (int c = is.read(); c != -1; c = is.read()) {
                        fos.write(c);
                    }
                    fos.close();
                    is.close();
                    try {
                        d = Drawable.createFromPath(cacheFile.toString());
                    } catch (OutOfMemoryError e) {
                        CommonUtils.logDebug(e.toString());
                        // On OutOfMemoryError the downloaded file stays on disk, so the next call
                        // takes the cached branch.
                        return null;
                    }
                } catch (IOException e) {
                    // A failed download closes its streams and leaves no partial file behind.
                    try {
                        if (fos != null)
                            fos.close();
                        if (is != null)
                            is.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    cacheFile.delete();
                }
            }
        }
        return d;
    }

    /**
     * Decodes straight from the network stream with no disk or memory caching. Gives null if the
     * URL is malformed, the stream fails or decoding runs out of memory.
     */
    public static Drawable loadDrawableFromUrl(String url) {

        Drawable d = null;
        InputStream in = null;
        try {

            in = new URL(url).openStream();

            try {
                d = Drawable.createFromStream(in, "src");
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            in.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return d;
    }

    private static ExecutorService executor;

    /**
     * A soft reference whose drawable has been collected counts as a miss. On a miss the download
     * runs on the pool, and the image reaches the caller only through cb, wrapped with this loader
     * and the url. Calls for the same url made before the first download finishes each submit
     * their own task.
     */
    public final Drawable loadDrawable(Context ctx, String url, ImageCallback cb) {

        if (cache.containsKey(url)) {
            SoftReference softReference = (SoftReference) cache.get(url);
            Drawable drawable = (Drawable) softReference.get();
            if (drawable != null) {
                return drawable;
            }
        }

        ImageCallbackWrapper wrapper = new ImageCallbackWrapper(this, cb, url);
        executor.submit(new DownloadTask(this, ctx, url, wrapper));
        return null;
    }

    /**
     * Values must be SoftReferences holding Drawables, or the casts in loadDrawable fail.
     */
    public static HashMap cache;

    private static ImageLoader shared;

    /** One loader for the callers that need no pool of their own. */
    public static synchronized ImageLoader shared() {
        // Because the method is synchronized, concurrent first callers still get a single
        // instance.
        if (shared == null) {
            shared = new ImageLoader();
        }
        return shared;
    }

    /**
     * Shows the default image at once, then the image at the URL when it has loaded.
     */
    public static void loadImage(Context ctx, ImageView view, String url, int defaultResId) {
        // The default image is set before the lookup, so the view shows it while the download
        // runs. On a memory hit it is replaced at once.
        view.setImageResource(defaultResId);
        Drawable drawable = shared().loadDrawable(ctx, url, new ViewImageCallback(view, url));
        if (drawable != null) {
            view.setImageDrawable(drawable);
        }
    }
}
