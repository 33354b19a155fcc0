/*
 * Runs one list action for an activity row through the request flow: onStart sends either a keep
 * request or a detail query, onSuccess and onError react to the reply, and onFinish closes the
 * progress dialog. The action is chosen by reading the adapter's actionType each time a callback
 * method runs, not when the callback is built, so it follows whatever the last click set. A keep
 * success flips the row's IsKeep between 0 and 1 in the shared item list and redraws, while a
 * detail success opens the detail screen with the reply map.
 */
package com.galneza.ty.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.galneza.ty.common.request.RequestCallback;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.view.ActivitiesDetail;
import com.galneza.ty.view.request.ApiClient;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 活动动作执行的异步请求回调接口实现类。
 * 
 */
final class ActivityActionCallback implements RequestCallback {

	/**
	 * Back-reference whose context, app, items and actionType are read by the callback methods,
	 * and whose keepState is written by keepAction.
	 */
	final ActivityListAdapter adapter;

	/**
	 * Index into adapter.items of the clicked row; keepAction writes the toggled state back at
	 * this index.
	 */
	private final int position;

	private final String activityId;

	/**
	 * 构造方法。
	 * 
	 * @param activityId
	 *            活动Id。
	 */
	ActivityActionCallback(ActivityListAdapter adapter, String activityId,
			int position) {
		this.adapter = adapter;
		this.activityId = activityId;
		this.position = position;
	}

	/**
	 * 请求结束后，关闭进度框。
	 */
	@Override
	public final void onFinish() {
		CommonUtils.dismissProgressDialog();
	}

	/**
	 * 请求开始前显示进度框，并按动作类型发送收藏活动或查询活动的请求。
	 * 
	 * @param api
	 *            远程服务接口对象。
	 * @param handler
	 *            执行结果通知处理者。
	 * @param context
	 *            上下文实例对象。
	 */
	@Override
	public final void onStart(ApiClient api, Handler handler, Context context) {
		switch (adapter.actionType) {
		case 1:
			// Keep needs a non-null session id. Without one, only a toast appears and no request is
			// sent.
			if (adapter.app.getSessionId() != null) {
				CommonUtils.showProgressDialog(adapter.context);
				api.keepActivity(adapter.app.getSessionId(), activityId, handler, context);
			} else {
				CommonUtils.showShortToast(adapter.context, "请先登录");
			}
			break;

		case 2:
			CommonUtils.showProgressDialog(adapter.context);
			// The detail query is sent even without a login, with whatever getSessionId returns,
			// which may be null.
			api.getActivityInfo(adapter.app.getSessionId(), activityId, handler, context);

			break;
		}
	}

	/**
	 * 收藏失败提示收藏失败；查询失败提示服务器的错误消息。
	 * 
	 * @param error
	 *            错误消息。
	 */
	@Override
	public final void onError(String error) {
		CommonUtils.showShortToast(adapter.context, adapter.actionType == 1 ? "收藏失败" : error);
	}

	/**
	 * 根据动作类型进行响应的操作。
	 * 
	 * @param resultMap
	 *            服务器返回的数据。
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public final void onSuccess(Map resultMap) {
		// 判断操作类型
		switch (adapter.actionType) {
		case 1:
			keepAction();
			break;
		case 2:
			detailAction(resultMap);
			break;
		}
	}

	/**
	 * 收藏和取消收藏动作。
	 */
	private void keepAction() {
		// 根据当前项的收藏状态切换并刷新
		adapter.keepState = (Integer) ((HashMap) adapter.items.get(position))
				.get("IsKeep") == 0 ? 1 : 0;
		((HashMap) adapter.items.get(position)).put("IsKeep", adapter.keepState);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 跳转到活动详情页动作。
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void detailAction(Map resultMap) {
		// 传入活动详情的数据跳转到详情Activity
		Bundle extras = new Bundle();
		// The reply map must be Serializable to go into the Bundle, or this cast throws at run
		// time.
		extras.putSerializable("activityDetail", (Serializable) resultMap);

		adapter.context.startActivity(new Intent(adapter.context,
				ActivitiesDetail.class).putExtras(extras));
	}
}
