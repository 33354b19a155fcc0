/*
 * Holds the four widgets of one activity cell so getView can fill them, and is attached to the
 * cell as its tag.
 */
package com.galneza.ty.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 活动列表项视图容器。
 * 
 */
final class ActivityViewHolder {
	/**
	 * 获取或设置收藏按钮。
	 */
	public ImageView keepIcon;

	/**
	 * 获取或设置时间文本。
	 */
	public TextView timeText;

	/**
	 * 获取或设置活动图片。
	 */
	public ImageView imageView;

	/**
	 * 获取或设置活动标题。
	 */
	public TextView titleText;

	final ActivityListAdapter outer;

	/**
	 * 构造方法。
	 */
	ActivityViewHolder(ActivityListAdapter outer) {
		this.outer = outer;
	}
}
