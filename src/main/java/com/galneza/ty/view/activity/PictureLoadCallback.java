/*
 * Receives a finished image download for one grid image view and shows it, sized by
 * PictureAdapter.setScaledBitmap, only if the view's tag still names the same URL.
 */
package com.galneza.ty.view.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galneza.ty.common.util.BitmapUtils;
import com.galneza.ty.common.util.ImageCallback;
import com.galneza.ty.common.util.UrlUtils;

/**
 * 图像加载回调实现类。
 * 
 */
final class PictureLoadCallback implements ImageCallback {

	private final ImageView target;

	final PictureAdapter outer;

	/**
	 * 构造方法。
	 * 
	 * @param picture
	 *            图像视图。
	 */
	PictureLoadCallback(PictureAdapter outer, ImageView picture) {
		this.outer = outer;
		this.target = picture;
	}

	/**
	 * 当图像加载完毕时，为图像视图设置当前图像。
	 * 
	 * @param cachedImage
	 *            缓存图像。
	 * @param imageUrl
	 *            图片地址。
	 */
	@Override
	public final void onImageLoaded(Drawable cachedImage, String imageUrl) {
		// getView sets the tag to the requested URL; a reused view carries a newer one, so a late
		// download for the old row fails isSameUrl and is dropped. A null tag or image also skips
		// the update.
		String tagObject = (String) target.getTag();
		if (tagObject != null && cachedImage != null
				&& UrlUtils.isSameUrl(tagObject, imageUrl)) {
			// 把Drawable改成Bitmap
			Bitmap bitmap = BitmapUtils.drawableToBitmap(cachedImage);
			// 为图像容器加载图片
			PictureAdapter.setScaledBitmap(target, bitmap);
		}
	}
}
