/*
 * Static bitmap helpers used from both the UI thread and worker threads. Only loadImage starts a
 * thread, and it hands the finished bitmap back through mainHandler so the ImageView is touched on
 * the UI thread. The disk-cache write goes through CommonUtils.saveBitmapSafely before the image
 * is shown.
 */
package com.galneza.ty.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Bitmap helpers: conversion, scaling, rounded corners, and image loading into the disk cache.
 */
public final class BitmapUtils {

    /**
     * Bound to the main looper, so anything posted runs on the UI thread whichever thread posts
     * it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable already holds a bitmap, so that bitmap is returned as is rather than
        // redrawn.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, a plain colour for example; the floor of 1
        // turns that into a 1x1 bitmap instead of a failing createBitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap loadBitmapResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap toRoundCorner(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The opaque rounded shape is drawn first; with SRC_IN the bitmap is then kept only where
        // that shape has pixels, so the corners stay transparent.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Shows the default at once, then downloads app_name + app_short_name + relPath, shows it and
     * keeps it in the disk cache under relPath (read later through CommonUtils.loadCachedBitmap).
     */
    public static void loadImage(Context context, final ImageView view, final String relPath,
            int defaultResId) {
        view.setImageResource(defaultResId);
        final String url = CommonUtils.getFullAppName(context) + relPath;
        new Thread() {
            @Override
            public void run() {
                // Final so that the UI-thread runnable below can capture it.
                final Bitmap bitmap;
                try {
                    InputStream in = new URL(url).openStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // decodeStream returns null for data it cannot decode; the default image then
                // stays in place.
                if (bitmap == null) {
                    return;
                }
                // Saved before posting, so the cache already holds the image by the time it is
                // shown.
                CommonUtils.saveBitmapSafely(bitmap, relPath);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        }.start();
    }
}
