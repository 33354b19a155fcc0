/*
 * Runs the logo screen's startup steps on the handler's thread: message 11 calls initApp, message
 * 12 calls initViews, and other codes are ignored.
 */
package com.galneza.ty.view;

import android.os.Handler;
import android.os.Message;

final class LogoHandler extends Handler {
	final LogoActivity activity;
	
	LogoHandler(LogoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 11: {
			activity.initApp();
			break;
		}

		case 12: {
			activity.initViews();
			break;
		}

		default:
			break;
		}
	}
}
