/*
 * On a tap on a row's picture, switches the adapter to the detail action, type 2, records the
 * row's Activity_ID as selectedId and starts the request that opens the detail screen.
 */
package com.galneza.ty.view.activity;

import android.view.View;

import com.galneza.ty.common.util.CommonUtils;

import java.util.HashMap;

/**
 * 显示详情监听类。
 * 
 */
final class DetailClickListener implements View.OnClickListener {

	private final int position;

	final ActivityListAdapter adapter;

	/**
	 * 构造方法。
	 */
	DetailClickListener(ActivityListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// 设置当前的请求类型
		adapter.actionType = 2;

		// 获取选中活动的id
		adapter.selectedId = CommonUtils.toNonEmptyString(((HashMap) adapter.items
				.get(position)).get("Activity_ID"));

		adapter.executeAction(position, adapter.selectedId);
	}

}
