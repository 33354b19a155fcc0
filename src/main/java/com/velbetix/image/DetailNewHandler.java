package com.velbetix.image;

import android.os.Handler;
import android.os.Message;

/**
 * Routes messages for DetailActivityNew. Cases 97 and 7777 set mode before restarting the loader,
 * because the loader picks its request by mode.
 */
final class DetailNewHandler extends Handler {
	final DetailActivityNew activity;

	DetailNewHandler(DetailActivityNew activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 97:// 刷新
			activity.clearComments(activity);
			activity.mode = 0;
			activity.loader.execute(activity.callback);
			break;
		case 100:
			// 重置聊天输入区
			activity.resetInput(activity);
			break;
		case 101:
			// 弹出键盘
			activity.inputMethodManager.showSoftInput(activity.inputText, 0);
			break;
		case 7777:
			// obj is the user id, as a number or its text. Mode 1 fetches that user's info.
			activity.selectedUserId = Integer.valueOf(message.obj.toString());
			activity.mode = 1;
			activity.loader.execute(activity.callback);
			break;

		}
	}
}
