/*
 * Answers a refresh request by posting message 97 to the activity's handler one second later,
 * rather than reloading at once.
 */
package com.velbetix.image;

import com.galneza.ty.common.util.RefreshListener;

final class DelayedRefreshCallback implements RefreshListener {
	final DetailActivityNew activity;

	DelayedRefreshCallback(DetailActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.handler.sendEmptyMessageDelayed(97, 1000);// 延时刷新操作
	}
}
