/*
 * Click dispatcher for MoreActivity that switches on the clicked view's id. The update row runs an
 * UpdateChecker check, the upload, feedback and about rows open their pages, and ib_action logs
 * out.
 */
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
		// The id more_logout belongs to the update row (updateView in MoreActivity), so this case
		// checks for updates rather than logging out.
		case R.id.more_logout:
			// 检查更新
			UpdateChecker checker = new UpdateChecker(activity);
			checker.checkUpdate();
			break;
		case R.id.more_upload:
			Intent uploadIntent = new Intent();
			uploadIntent.setClass(activity, MoreUploadActivity.class);
			activity.startActivity(uploadIntent);
			break;
		case R.id.more_feedback:
			Intent feedbackIntent = new Intent();
			feedbackIntent.setClass(activity, MoreBackActivity.class);
			activity.startActivity(feedbackIntent);
			break;
		case R.id.more_about:
			Intent aboutIntent = new Intent();
			aboutIntent.setClass(activity, MoreAboutActivity.class);
			activity.startActivity(aboutIntent);
			break;
		case R.id.ib_action:
			// 已登录时才执行
			if (UserSession.sessionId.length() > 1) {
				// Repeats the session check from MoreActivity.initViews, so a tap does nothing
				// when the id is one character or shorter.
				activity.logout();
			}
			break;
		// Ids not listed here are ignored.
		default:
			break;
		}
	}
}
