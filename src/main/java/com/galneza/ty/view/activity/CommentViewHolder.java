/*
 * Keeps the name, time, content and avatar widgets of one comment cell so CommentAdapter can
 * refill a reused cell without searching its views again.
 */
package com.galneza.ty.view.activity;

import android.widget.TextView;

import com.galneza.ty.common.util.RoundAngleImageView;

/**
 * 活动评论视图容器实现类。
 * 
 */
final class CommentViewHolder {
	/**
	 * 获取或设置用户名称文本。
	 */
	public TextView nameText;

	/**
	 * 获取或设置评论时间文本。
	 */
	public TextView timeText;

	/**
	 * 获取或设置评论内容。
	 */
	public TextView contentText;

	/**
	 * 评论人头像。
	 */
	public RoundAngleImageView avatar;
	
	final CommentAdapter outer;

	/**
	 * 构造方法。
	 */
	CommentViewHolder(CommentAdapter outer) {
		this.outer = outer;
	}

}
