/*
 * Hides the gallery activity's controls view on every message it receives, whatever the message's
 * code or contents.
 */
package com.velbetix.image;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ImagePagerHandler extends Handler {
	final ImagePagerActivity activity;

	ImagePagerHandler(ImagePagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		activity.controlsView.setVisibility(View.GONE);
	}
}
