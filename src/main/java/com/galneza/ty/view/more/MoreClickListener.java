package com.galneza.ty.view.more;

import android.content.Intent;
import android.view.View;

import com.galneza.ty.R;
import com.galneza.ty.common.util.UserSession;

final class MoreClickListener implements View.OnClickListener {
	final MoreActivity activity;

	MoreClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		switch (v.getId()) {
		// The view with id more_logout starts the update check, not a logout.
		case R.id.more_logout:
			// 检查更新
			UpdateChecker checker = new UpdateChecker(activity);
			checker.checkUpdate();
			break;
		case R.id.more_upload:
			Intent syncintent = new Intent();
			syncintent.setClass(activity, MoreUploadActivity.class);
			activity.startActivity(syncintent);
			break;
		case R.id.more_feedback:
			Intent fb = new Intent();
			fb.setClass(activity, MoreBackActivity.class);
			activity.startActivity(fb);
			break;
		case R.id.more_about:
			Intent bcwintent = new Intent();
			bcwintent.setClass(activity, MoreAboutActivity.class);
			activity.startActivity(bcwintent);
			break;
		case R.id.ib_action:
			// 已登录时才执行
			if (UserSession.sessionId.length() > 1) {
				activity.requestUpdate();
			}
			break;
		default:
			break;
		}
	}
}
