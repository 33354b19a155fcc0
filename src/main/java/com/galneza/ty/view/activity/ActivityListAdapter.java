/*
 * Feeds activity rows, each a HashMap, into a list view and starts keep or detail requests from
 * the row widgets. getView builds a new cell on every call, shows a year-month label when a row's
 * begin time differs in year or month from the row above, loads the thumbnail and binds the keep
 * icon from IsKeep. The two click listeners write actionType and selectedId on this adapter and
 * call executeAction, and the callback reads these fields back, so the adapter holds the state of
 * the pending action.
 */
package com.galneza.ty.view.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.application.BeatifulCityApplication;
import com.galneza.ty.common.request.RequestManager;
import com.galneza.ty.common.util.CommonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 活动列表的视图适配器实现类。
 */
public final class ActivityListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	Context context;

	/**
	 * Overwritten on every getView call, so it carries nothing from one call to the next.
	 */
	private String lastDate;

	// 收藏状态
	int keepState;

	// 收藏活动的id
	String selectedId;

	// 区分是收藏操作还是查询活动信息操作
	int actionType = 1;

	// 全局变量
	BeatifulCityApplication app;

	/**
	 * Rows as raw HashMaps keyed by server field names such as Activity_TimeBegin, Activity_Title,
	 * Activity_ID and IsKeep; the callbacks change IsKeep in place in this same list.
	 */
	List items = null;

	RequestManager requester;

	/**
	 * 构造方法。
	 * 
	 */
	public ActivityListAdapter(Context context, List items) {
		this.context = context;
		// The context must belong to a BeatifulCityApplication, whose getSessionId gates the keep
		// action.
		this.app = (BeatifulCityApplication) this.context.getApplicationContext();
		this.items = items;
		requester = new RequestManager(this.context);
		// 初始化布局填充器
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 按当前动作类型发送请求。
	 * 
	 * @param position
	 * @param activityId
	 */
	protected final void executeAction(int position, String activityId) {
		// 发送请求
		ActivityActionCallback callback = new ActivityActionCallback(this,
				activityId, position);
		// The action type is not handed to the callback, so changing actionType before the reply
		// arrives changes how the reply is handled.
		requester.execute(callback);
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
		// 获取当前活动的时间
		String time = CommonUtils.toNonEmptyString(((HashMap) items
				.get(position)).get("Activity_TimeBegin"));

		// 初始化视图容器
		ActivityViewHolder viewHolder = new ActivityViewHolder(this);

		// 创建单元格
		View view = inflater.inflate(R.layout.activity_cell, null);

		// 初始化视图容器
		viewHolder.timeText = (TextView) view.findViewById(R.id.time_text);
		viewHolder.keepIcon = (ImageView) view.findViewById(R.id.keepIcon);
		viewHolder.titleText = (TextView) view.findViewById(R.id.titleText);
		viewHolder.imageView = (ImageView) view.findViewById(R.id.imageView);

		// 设置视图容器到视图
		view.setTag(viewHolder);

		// 如果是第一个元素
		if (position == 0) {
			viewHolder.timeText.setVisibility(View.VISIBLE);

			String text = (time != null ? ("\b" + time.split("-")[0] + "年"
					+ time.split("-")[1] + "月") : "");

			viewHolder.timeText.setText(text);
			lastDate = time;
		} else {
			// 如果年月与上一条记录不同
			// The row before is read from the list, whatever order rows are drawn in. A row
			// without a time shows no label.
			lastDate = CommonUtils.toNonEmptyString(((HashMap) items
					.get(position - 1)).get("Activity_TimeBegin"));
			if (time != null && (lastDate == null
					|| !lastDate.split("-")[0].equals(time.split("-")[0])
					|| !lastDate.split("-")[1].equals(time.split("-")[1]))) {

				viewHolder.timeText.setVisibility(View.VISIBLE);

				// Year and month are the first two parts of the time split on '-': for a time
				// A-B-C the label reads A年B月.
				String text = (time != null ? (time.split("-")[0] + "年" + time
						.split("-")[1] + "月") : "");
				viewHolder.timeText.setText(text);
				lastDate = time;
			}
		}

		// 异步加载图片
		CommonUtils.loadImage(context, viewHolder.imageView,
				(String) ((HashMap) items.get(position))
						.get("Activity_BreviaryImg"), R.drawable.back);

		time = CommonUtils.toNonEmptyString(((HashMap) items.get(position))
				.get("Activity_Title"));

		viewHolder.titleText.setText(time == null ? "" : time);

		// IsKeep must be an Integer; 0 shows the unkept icon and any other value the checked one.
		// The shared keepState field is overwritten by each row drawn.
		keepState = (Integer) ((HashMap) items.get(position)).get("IsKeep");

		viewHolder.keepIcon
				.setBackgroundResource(keepState == 0 ? R.drawable.activity_keep
						: R.drawable.activity_keep_checked);

		// 图标点击监听
		viewHolder.keepIcon.setOnClickListener(new KeepClickListener(this,
				position));
		// 图片点击监听展示图片详情
		viewHolder.imageView.setOnClickListener(new DetailClickListener(this,
				position));

		return view;
	}
}
