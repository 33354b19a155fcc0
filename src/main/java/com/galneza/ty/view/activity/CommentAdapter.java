/*
 * Shows comment rows, each a Map with a nested User map, reusing cells through their
 * CommentViewHolder tag. Each row gets the author's avatar, nickname, a relative time and the
 * comment text, in which tokens of the form [/n] with one or two digits are replaced by drawable
 * images found through reflection. Tapping an avatar posts the author's id to the handler given at
 * construction.
 */
package com.galneza.ty.view.activity;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.RoundAngleImageView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 评论区的视图适配器实现类。
 * 
 */
public final class CommentAdapter extends BaseAdapter {
	// --- 数据成员 ---
	private List items = null;

	private LayoutInflater inflater;

	private Context context;

	/**
	 * Receives the messages sent by UserClickListener when an avatar is tapped.
	 */
	Handler handler;

	/**
	 * 构造方法。
	 */
	public CommentAdapter(Context context, List items, Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		// 初始化布局填充器
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * 获取视图显示的记录数。
	 * 
	 * @return 返回视图显示的记录数。
	 */
	@Override
	public final int getCount() {
		return items.size();
	}

	/**
	 * 获取视图关联的数据对象。
	 * 
	 * @param position
	 *            数据对象索引，从0开始。
	 * @return 返回视图关联的数据对象。
	 */
	@Override
	public final Object getItem(int position) {
		// Returns the index itself, not the row map.
		return position;
	}

	/**
	 * 获取视图关联的数据对象索引。
	 * 
	 * @param position
	 *            数据对象索引，从0开始。
	 * @return 返回视图关联的数据对象索引，默认情况下为position参数的值。
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 获取视图显示内容。
	 * 
	 * @param position
	 *            数据对象索引，从0开始。
	 * @return 返回视图显示内容。
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder viewHolder = null;
		View contentView = convertView;
		// 如果找不到可重用视图
		if (contentView == null) {
			// 创建视图容器
			viewHolder = new CommentViewHolder(this);
			// 创建单元格
			contentView = inflater.inflate(
					R.layout.activities_detail_comment_cell, null);
			// 初始化视图容器
			viewHolder.nameText = (TextView) contentView
					.findViewById(R.id.name_text);
			viewHolder.timeText = (TextView) contentView.findViewById(R.id.time_text);
			viewHolder.contentText = (TextView) contentView
					.findViewById(R.id.content_text);
			viewHolder.avatar = (RoundAngleImageView) contentView
					.findViewById(R.id.avatar);
			// 设置视图容器到视图
			contentView.setTag(viewHolder);
		} else {
			// A reused cell still shows the previous row's values until they are set below.
			viewHolder = (CommentViewHolder) contentView.getTag();
		}
		// 获取User实体对象
		Map map = (Map) items.get(position);
		// Every row must contain a User map; without one the first get on userMap throws.
		Map userMap = (Map) map.get("User");
		// 为每个评论头像设置点击事件
		viewHolder.avatar.setOnClickListener(new UserClickListener(this,
				userMap));
		// 设置头像
		String avatarurl = CommonUtils.toNonEmptyString(userMap
				.get("User_touxiangBreviaryImg"));
		CommonUtils.loadImage(context, viewHolder.avatar, avatarurl,
				R.drawable.user_head);
		// 设置姓名
		String name = CommonUtils.toNonEmptyString(userMap.get("User_nicheng"));
		viewHolder.nameText.setText((name == null ? "" : name));
		// 设置时间
		String time = CommonUtils.toNonEmptyString(map.get("PicComment_Time"));
		// CommonUtils turns the raw time into relative text; when toNonEmptyString gives null the
		// label is blanked.
		viewHolder.timeText.setText((time != null? CommonUtils.getRelativeTime(time) : ""));
		// 设置内容
		String content = CommonUtils.toNonEmptyString(map.get("PicComment_Content"));	
		if (content != null) {
			// 读取评论内容，通过正则表达式来过滤表情
			// 评论以字符串形式存储，表情以[/n]进行存储
			SpannableStringBuilder spannableString = new SpannableStringBuilder(
					content);
			// 判断是否有表情符
			String re = "\\[/\\d{1,2}\\]";
			Pattern pattern = Pattern.compile(re);
			// Matching runs over the original string while spans go on the builder; their indexes
			// agree because the text itself is never changed.
			Matcher matcher = pattern.matcher(content);
			// 存在表情符
			while (matcher.find()) {
				// 取得表情编号
				String javaBeanPath = content.substring(matcher.start() + 2,
						matcher.end() - 1);
				// 使用反射获取表情在R中的资源id
				int imageIndex = 0;
				try {
					Class javaBeanClass = R.drawable.class;
					// The digits are prefixed with "a" to form a field name in R.drawable: the
					// token [/12] looks up R.drawable.a12, whose static int value is the resource
					// id.
					Field field = javaBeanClass.getDeclaredField("a"
							+ javaBeanPath);
					imageIndex = field.getInt(null);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				}
				// If the lookup fails, imageIndex stays 0 and the token stays as text. The span
				// covers the whole token, so the image replaces its text.
				if (imageIndex != 0)
					spannableString.setSpan(new ImageSpan(context, imageIndex),
							matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			viewHolder.contentText.setText(spannableString);
		}

		return contentView;
	}
}
