/*
 * Receives QQ login results as messages from QZonePlatformListener, where 1 is success, 2 error
 * and 3 cancel; msg.obj must hold the Platform.
 */
package com.galneza.ty.view;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;

final class QZoneLoginResultHandler extends Handler {
	final QZoneLoginClickListener owner;

	QZoneLoginResultHandler(QZoneLoginClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Every result, success or not, first re-enables loginLayoutTwo through a new helper and
		// dismisses the progress dialog.
		owner.activity.thirdPartyHelper = new ThirdPartyLoginHelper(
				owner.activity, owner.activity.loginLayoutTwo);
		owner.activity.thirdPartyHelper.sendEmptyMessage(0);
		owner.activity.progressDialog.dismiss();
		Platform platform = (Platform) msg.obj;
		switch (msg.what) {
		case 1: {
			// 成功
			String otherId = platform.getDb().getUserId();
			String otherName = platform.getDb().get("nickname");
			LoginActivity
					.loginThirdParty(owner.activity, "qq", otherId, otherName);
			break;
		}
		case 0:
		case 2:
		case 3: {
			// Failed or cancelled logins drop the stored account.
			platform.removeAccount();
		}
			break;
		}
	}
}
