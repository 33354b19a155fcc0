/*
 * Holds the image and count button of one grid cell so PictureAdapter can refill a reused cell.
 */
package com.galneza.ty.view.activity;

import android.widget.Button;
import android.widget.ImageView;

/**
 * "更多"图片显示视图容器实现类。
 * 
 */
final class PictureViewHolder {
	/**
	 * 获取或设置图片视图控件。
	 */
	public ImageView image;

	/**
	 * 获取或设置点赞数按钮控件。
	 */
	public Button button;

	final PictureAdapter outer;

	/**
	 * 构造方法。
	 */
	PictureViewHolder(PictureAdapter outer) {
		this.outer = outer;
	}
}
