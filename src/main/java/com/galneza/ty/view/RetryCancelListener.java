/*
 * Dialog button listener for LogoActivity that only cancels the dialog; the held activity is never
 * read.
 */
package com.galneza.ty.view;

import android.content.DialogInterface;

final class RetryCancelListener implements DialogInterface.OnClickListener {
	final LogoActivity activity;

	RetryCancelListener(LogoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
