/*
 * Holds the widgets of one timeline cell. Header rows fill only the level icon, avatar,
 * background, name, action layout and the four action buttons, and day rows fill only the date,
 * week, month and photo grid fields, so the other fields stay null for that kind of row.
 */
package com.galneza.ty.view.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.ty.common.util.MultiGridView;

/**
 * 相册时间轴的视图容器实现类。
 */
final class TimelineViewHolder {
	/**
	 * 获取或设置等级图标。
	 */
	public ImageView levelIcon;

	/**
	 * 获取或设置头像图像。
	 */
	public ImageView avatarImage;

	/**
	 * 获取或设置背景图像。
	 */
	public ImageView backgroundImage;
	
	/**
	 * 获取或设置名称文本。
	 */
	public TextView nameText;

	/**
	 * 获取或设置日期文本。
	 */
	public TextView dateText;

	/**
	 * 获取或设置星期文本。
	 */
	public TextView weekText;

	/**
	 * 获取或设置月文本。
	 */
	public TextView monthText;

	/**
	 * 获取或设置图片网格。
	 */
	public MultiGridView photoGrid;
	
	/**
	 * 获取或设置操作菜单容器。
	 */
	public LinearLayout actionLayout;
	
	/**
	 * 获取或设置操作菜单按钮1。
	 */
	public Button actionButton1;
	
	/**
	 * 获取或设置操作菜单按钮2。
	 */
	public Button actionButton2;
	
	/**
	 * 获取或设置操作菜单按钮3。
	 */
	public Button actionButton3;
	
	/**
	 * 获取或设置操作菜单按钮4。
	 */
	public Button actionButton4;
	
	final TimelineAdapter outer;
	
	/**
	 * 构造方法。
	 */
	TimelineViewHolder(TimelineAdapter outer) {
		this.outer = outer;
	}
}
