/*
 * Turns the share SDK's QQ callbacks into messages, so the results are handled on the thread that
 * owns the given handler.
 */
package com.galneza.ty.view;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class QZonePlatformListener implements PlatformActionListener {
	final QZoneLoginClickListener owner;
	private final Handler handler;
	
	QZonePlatformListener(QZoneLoginClickListener owner, Handler handler) {
		super();
		this.owner = owner;
		this.handler = handler;
	}

	public final void onCancel(Platform platform, int action) {
		// Each callback sends the platform as msg.obj with a code (1 complete, 2 error, 3 cancel);
		// the action, result map and throwable are not passed on.
		Message msg = handler.obtainMessage();
		msg.what = 3;
		msg.obj = platform;
		handler.sendMessage(msg);
	}

	public final void onComplete(Platform platform, int action, HashMap res) {
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.obj = platform;
		handler.sendMessage(msg);
	}

	public final void onError(Platform platform, int action, Throwable t) {
		Message msg = handler.obtainMessage();
		msg.what = 2;
		msg.obj = platform;
		handler.sendMessage(msg);
	}
}
