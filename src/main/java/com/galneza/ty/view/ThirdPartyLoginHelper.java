/*
 * Re-enables the view it was built with when it receives message 0, so a disabled login view can
 * be used again; other codes are ignored.
 */
package com.galneza.ty.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ThirdPartyLoginHelper extends Handler {
	final LoginActivity activity;
	View view;

	public ThirdPartyLoginHelper(LoginActivity activity, View view) {
		super();
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			if (!view.isEnabled()) {
				view.setEnabled(true);
			}
		}
	}
}
