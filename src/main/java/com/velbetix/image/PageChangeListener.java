package com.velbetix.image;

import android.support.v4.view.az;

final class PageChangeListener implements az {
	final ImagePagerActivity activity;

	PageChangeListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Forwards the new page position to the activity.
	 */
	@Override
	public final void a(int pos) {
		activity.onPageChanged(pos);
	}

}
