/*
 * Handles pull-to-refresh messages for ActivitiesActivity. Message 97 restarts at page 0 with
 * refreshing set and reloads the current mode; any other message is ignored.
 */
package com.galneza.ty.view;

import android.os.Handler;
import android.os.Message;

import com.galneza.ty.common.util.TaskRunner;

// 刷新
final class ActivitiesHandler extends Handler {
	final ActivitiesActivity activity;

	ActivitiesHandler(ActivitiesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		/**
		 * Reset the load page function.
		 */
		case 97: {
			activity.page = 0;
			activity.refreshing = true;
			// The static TaskRunner flag is cleared here, unlike on the tab-switch path.
			TaskRunner.loading = false;
			activity.loadPage(activity.currentKey, activity.page);
			break;
		}
		default:
			break;
		}
	}
}
