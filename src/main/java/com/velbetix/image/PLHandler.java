/*
 * Handles UI-thread messages for the comment posting screen. Code 100 resets the input area
 * through the activity. Code 101 shows the soft keyboard for the input field. Every other code
 * does nothing.
 */
package com.velbetix.image;

import android.os.Handler;
import android.os.Message;

final class PLHandler extends Handler {
	final PLActivity activity;

	PLHandler(PLActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100:
			activity.resetInput(activity);
			break;
		case 101:
			activity.inputMethodManager.showSoftInput(
					activity.inputText, 0);
			break;
		default:
		
			break;
		}
	}
}
