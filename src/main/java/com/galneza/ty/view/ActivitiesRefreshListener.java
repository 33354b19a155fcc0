/*
 * On pull-to-refresh, posts message 97 to the activity's handler after one second; the handler
 * decides what the refresh does.
 */
package com.galneza.ty.view;

import com.galneza.ty.common.util.RefreshListener;

final class ActivitiesRefreshListener implements RefreshListener {
	final ActivitiesActivity activity;

	ActivitiesRefreshListener(ActivitiesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.handler.sendEmptyMessageDelayed(97, 1000L);

	}
}
