/*
 * Starts QZone authorization when its login button is tapped. loginLayoutTwo is disabled and the
 * progress dialog shown first. LoginActivity then authorizes the QZone platform with a listener
 * that reports through a new QZoneLoginResultHandler.
 */
package com.galneza.ty.view;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

final class QZoneLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;
	
	QZoneLoginClickListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.loginLayoutTwo.setEnabled(false);
		this.activity.progressDialog.show();
		QZoneLoginResultHandler handler = new QZoneLoginResultHandler(this);

		Platform platform = ShareSDK.getPlatform(this.activity,
				QZone.NAME);
		activity.authorizePlatform(platform, new QZonePlatformListener(
				this, handler));
	}
}
