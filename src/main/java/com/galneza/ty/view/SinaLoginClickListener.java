/*
 * Starts Sina Weibo authorization when its login button is tapped. loginLayoutOne is disabled and
 * the progress dialog shown first. LoginActivity then authorizes the SinaWeibo platform with a
 * listener that reports through a new SinaLoginResultHandler.
 */
package com.galneza.ty.view;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

final class SinaLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;
	
	SinaLoginClickListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.loginLayoutOne.setEnabled(false);
		this.activity.progressDialog.show();
		SinaLoginResultHandler handler = new SinaLoginResultHandler(this);

		Platform platform = ShareSDK.getPlatform(this.activity,
				SinaWeibo.NAME);
		activity.authorizePlatform(platform, new SinaPlatformListener(this ,
				handler));
	}
}
