/*
 * Handles the two buttons of the upload-type dialog. Each starts PaipaiUpload with the detail
 * screen's activityId and an fk_levelID of 7 or 6, any other view starts nothing, and the dialog
 * is dismissed in every case.
 */
package com.galneza.ty.view.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galneza.ty.R;
import com.galneza.ty.view.paipai.PaipaiUpload;

final class UploadTypeClickListener implements View.OnClickListener {
	final HomeGameDetail detail;
	private final Dialog dialog;

	UploadTypeClickListener(HomeGameDetail detail, Dialog dialog) {
		this.detail = detail;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();

		Intent intent = new Intent(detail, PaipaiUpload.class);
		// activityId is read at click time, so it holds whatever HomeGameDetailHandler last set.
		intent.putExtra("Activity_ID", detail.activityId);

		switch (id) {
		case R.id.btn_friend_circle:
			intent.putExtra("fk_levelID", 7);
			detail.startActivity(intent);
			break;
		case R.id.btn_wechat:
			intent.putExtra("fk_levelID", 6);
			detail.startActivity(intent);
			break;
		default:
			break;
		}

		dialog.dismiss();
	}
}
