/*
 * Receives a drawable loaded asynchronously for one ImageView, converts it to a bitmap and hands
 * it to MyGoodActivity.setScaledBitmap for display.
 */
package com.galneza.ty.view.my;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galneza.ty.common.util.BitmapUtils;
import com.galneza.ty.common.util.ImageCallback;
import com.galneza.ty.common.util.UrlUtils;

/** 图像加载回调处理. */
final class GoodImageCallback implements ImageCallback {
    /** 上下文. */
    final MyGoodActivity activity;

    /** 目标图像视图. */
    private final ImageView imageView;

    /** 图像加载回调处理构造器. */
    GoodImageCallback(final MyGoodActivity owner,
            final ImageView imageView) {
        activity = owner;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(final Drawable imageDrawable, final String url) {
    	// The view's tag holds the URL it currently wants. If the tag was cleared or now names
    	// another URL, or the drawable is null, the late result is dropped.
    	String imageUrl = (String) imageView.getTag();
        if (imageUrl != null && imageDrawable != null && UrlUtils.isSameUrl(imageUrl, url)) {
            Bitmap currentBitmap = BitmapUtils.drawableToBitmap(imageDrawable);
            activity.setScaledBitmap(this.imageView, currentBitmap);
        }
    }
}
