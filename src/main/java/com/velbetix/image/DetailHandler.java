/*
 * Routes messages for DetailActivity on the UI thread. Code 97 starts a refresh by clearing the
 * shared TaskRunner.loading flag and dispatching action 1. Code 99 stores the reply map as the
 * activity's data and dispatches action 2 with it. Code 7777 loads user info for the id carried in
 * obj. Other codes are ignored.
 */
package com.velbetix.image;

import android.os.Handler;
import android.os.Message;

import com.galneza.ty.common.util.TaskRunner;

import java.util.Map;

final class DetailHandler extends Handler {
	final DetailActivity activity;

	DetailHandler(DetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 97:// 刷新
			activity.isRefreshing = true;
			TaskRunner.loading = false;
			activity.dispatchAction(1, null);
			break;
		case 99:
			// 任务执行之后获 得的返回数据
			activity.data = (Map<String, Object>) message.obj;
			activity.dispatchAction(2, activity.data);
			break;
		case 7777:
			activity.loadUserInfo(message.obj.toString());
			break;
		}
	}
}
