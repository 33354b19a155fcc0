/*
 * Dialog button listener that retries by calling LogoActivity's loadConfig; the dialog itself is
 * not touched here.
 */
package com.galneza.ty.view;

import android.content.DialogInterface;

final class RetryConfirmListener implements DialogInterface.OnClickListener {
	final LogoActivity activity;

	RetryConfirmListener(LogoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.loadConfig();
	}
}
