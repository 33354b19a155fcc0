/*
 * Drives an album timeline list whose first row is a profile header and whose other rows each show
 * one day of pictures. Row 0 draws the background, avatar, nickname and a level icon chosen by sex
 * from the UserInfoModel held from item 0, and when editing is allowed it wires the header's four
 * buttons, avatar and background to onClick, which turns each tap into a Message for the handler.
 * Every other row shows day, weekday and month from its Date and Week values and hands its Image
 * list to a new ImageGridAdapter. updateUserInfo merges a fresh header record into the held one
 * and redraws.
 */
package com.galneza.ty.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.common.util.BitmapUtils;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.MultiGridView;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.view.model.UserInfoModel;
import com.galneza.ty.view.my.ImageGridAdapter;
import com.galneza.ty.view.my.MyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相册时间轴的视图适配器实现类。
 */
public final class TimelineAdapter extends BaseAdapter implements View.OnClickListener {
	// --- 数据成员 ---
	private List items = null;

	private Context context;

	private LayoutInflater inflater;

	/**
	 * Receives the onClick messages and is also handed to every ImageGridAdapter built for the day
	 * rows.
	 */
	Handler handler;

	/**
	 * Refers only to the grid adapter of the last day row drawn; each day row drawn replaces it.
	 */
	ImageGridAdapter photoAdapter;

	/**
	 * Read once from item 0 at construction and afterwards only changed in place by
	 * updateUserInfo, so later lists update header fields without replacing this object.
	 */
	UserInfoModel userInfo;// 相册两端信息都在第一个model

	/**
	 * When false the header shows no action buttons; the flag is also passed to each
	 * ImageGridAdapter.
	 */
	boolean editable = false;

	@SuppressWarnings("unused")
	MyActivity myActivity = new MyActivity();

	/**
	 * 构造方法。
	 */
	public TimelineAdapter(Context context, List items, Handler handler,
			boolean editable) {
		// Item 0 must be a HashMap holding a UserInfoModel under "UserInfoModel", and the header row
		// renders from it. An empty list throws here.
		this.editable = editable;
		this.context = context;
		this.items = items;
		this.handler = handler;
		// 记住两端信息
		userInfo = (UserInfoModel) ((HashMap) items.get(0)).get("UserInfoModel");
		// 初始化布局填充器
		inflater = LayoutInflater.from(this.context);
	}


	/**
	 * 从指定的图片地址加载图片。 - 如果图片地址无效，则显示默认图片； - 如果图片已经缓存，则显示缓存图片；
	 * 
	 * @param imageView
	 *            把图片加载到该图片视图。
	 * @param imageName
	 *            图片地址。
	 * @param defaultImageId
	 *            如果图片不存在，则显示默认图片id。
	 */
	private void loadImage(ImageView imageView, String imageName,
			int defaultImageId) {
		// 如果图片名为空字符串，则显示默认图片
		if (!TextUtils.isEmpty(imageName)) {
			// 判断图片是否已缓存
			boolean existsInCache = CommonUtils.existsInCache(imageName);
			// 图片如果尚未缓存，则交给BitmapUtils加载
			if (!existsInCache) {
				// Not yet cached: BitmapUtils loads the image into the view, with defaultImageId
				// as the fallback.
				BitmapUtils.loadImage(context, imageView, imageName,
						defaultImageId);
			}
			// 如果图片已经缓存，则直接显示该缓存图片
			else {
				// A cached file that decodes to null leaves the view unchanged.
				Bitmap imageBitmap = CommonUtils.loadCachedBitmap(imageName);
				// 判断图片是否已损坏
				if (imageBitmap != null) {
					// 把图片显示到指定的图片视图
					imageView.setImageBitmap(imageBitmap);
				}
			}
		}
		// 如果图片名为空者字符串，则显示默认图片
		else {
			// The default is set as the view's background rather than its image content.
			imageView.setBackgroundResource(defaultImageId);
		}
	}

	/**
	 * 用新数据中的用户信息更新头部信息。
	 */
	public final void updateUserInfo(List newItems) {
		// 获取集合第一个成员
		HashMap firstItem = (HashMap) newItems.get(0);
		// 获取第一个成员中的UserInfoModel实例对象
		UserInfoModel newUserInfo = (UserInfoModel) firstItem
				.get("UserInfoModel");

		// Only a non-null background, nickname and avatar overwrite the held record, so a partial
		// update keeps the old values. The sex is always copied.
		if (newUserInfo.getBackground() != null) {
			userInfo.setBackground(newUserInfo.getBackground());
		}
		if (newUserInfo.getNickname() != null) {
			userInfo.setNickname(newUserInfo.getNickname());
		}
		userInfo.setSex(newUserInfo.getSex());
		if (newUserInfo.getAvatar() != null) {
			userInfo.setAvatar(newUserInfo.getAvatar());
		}
		// 通知可视列表适配器的结果集发生了改变
		notifyDataSetChanged();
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
		return items.get(position);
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
		// A new cell is inflated on every call and convertView is ignored, so the header and day
		// layouts are never swapped onto the wrong row.
		TimelineViewHolder viewHolder = new TimelineViewHolder(this);
		View view;
		if (position == 0) {
			view = inflater.inflate(R.layout.top, null);
			// 初始化视图容器
			viewHolder.levelIcon = (ImageView) view
					.findViewById(R.id.levelIcon);
			viewHolder.avatarImage = (ImageView) view
					.findViewById(R.id.avatarImage);
			viewHolder.backgroundImage = (ImageView) view
					.findViewById(R.id.backgroundImage);
			viewHolder.nameText = (TextView) view.findViewById(R.id.nameText);
			viewHolder.actionLayout = (LinearLayout) view
					.findViewById(R.id.actionLayout);
			viewHolder.actionButton1 = (Button) view
					.findViewById(R.id.actionButton1);
			viewHolder.actionButton2 = (Button) view
					.findViewById(R.id.actionButton2);
			viewHolder.actionButton3 = (Button) view
					.findViewById(R.id.actionButton3);
			viewHolder.actionButton4 = (Button) view
					.findViewById(R.id.actionButton4);
		} else {
			// 创建单元格
			view = inflater.inflate(R.layout.cell, null);
			// 初始化视图容器
			viewHolder.dateText = (TextView) view.findViewById(R.id.dateText);
			viewHolder.weekText = (TextView) view.findViewById(R.id.weekText);
			viewHolder.monthText = (TextView) view
					.findViewById(R.id.monthText);
			viewHolder.photoGrid = (MultiGridView) view
					.findViewById(R.id.photoGrid);
		}

		// 设置视图容器到视图
		view.setTag(viewHolder);

		// Listeners are attached only when editable is true and sessionId has more than one
		// character.
		if (position == 0) {
			CommonUtils.logDebug(userInfo.getSex() + "");
			ImageView levelIcon = viewHolder.levelIcon;
			// A nonzero sex shows level_icon. Zero shows level_icon1.
			if (userInfo.getSex() != 0) {
				levelIcon.setBackgroundResource(R.drawable.level_icon);
			} else {
				levelIcon.setBackgroundResource(R.drawable.level_icon1);
			}
			// 加载背景图片
			loadImage(viewHolder.backgroundImage, userInfo.getBackground(),
					R.drawable.back);

			// 加载封面图片
			loadImage(viewHolder.avatarImage, userInfo.getAvatar(),
					R.drawable.user_head);

			// 显示标题文本
			if (userInfo.getNickname() != null)
				viewHolder.nameText.setText(userInfo.getNickname());
			// 判断是否有编辑权限，若UserSession.sessionId长度<=1则无权限
			if (UserSession.sessionId.length() > 1 && editable) {
				// 显示操作按钮
				viewHolder.actionLayout.setVisibility(View.VISIBLE);
				// 动态添加按钮监听
				viewHolder.actionButton1.setOnClickListener(this);
				viewHolder.actionButton2.setOnClickListener(this);
				viewHolder.actionButton3.setOnClickListener(this);
				viewHolder.actionButton4.setOnClickListener(this);
				viewHolder.avatarImage.setOnClickListener(this);
				viewHolder.backgroundImage.setOnClickListener(this);
			}
		} else
		// 显示日期和图片
		{
			// 显示一条记录
			if (items.get(position) != null) {
				// 获得日期
				String date = ((HashMap) items.get(position)).get("Date")
						.toString();
				// Date needs at least three parts split on '-': for A-B-C, C goes to dateText and
				// B to monthText as B月.
				String dates[] = date.split("-");
				date = dates[2];
				viewHolder.dateText.setText(date);
				// 星期
				viewHolder.weekText
						.setText(((HashMap) items.get(position)).get("Week")
								.toString());
				// 获得月
				date = dates[1];
				viewHolder.monthText.setText(date + "月");

				// 图片集合
				ArrayList list = (ArrayList) ((HashMap) items.get(position))
						.get("Image");
				// A new ImageGridAdapter is built for each day row on every draw, with this
				// adapter's editable flag and handler.
				photoAdapter = new ImageGridAdapter(context, editable, list,
						handler);
				viewHolder.photoGrid.setAdapter(photoAdapter);

			}
		}

		return view;
	}

	@Override
	public final void onClick(View v) {
		// Only the six views wired in getView use this listener; each view id maps to its own what
		// code.
		Message message = new Message();
		switch (v.getId()) {
		case R.id.actionButton1:
			message.what = 1111;
			break;
		case R.id.actionButton2:
			message.what = 2222;
			break;
		case R.id.actionButton3:
			message.what = 3333;
			break;
		case R.id.actionButton4:
			message.what = 4444;
			break;
		case R.id.avatarImage:
			message.what = 5555;
			break;
		case R.id.backgroundImage:
			message.what = 6666;
			break;
		}
		// The handler given at construction receives the message, and its what code tells which
		// header control was tapped.
		handler.sendMessage(message);
	}

}
