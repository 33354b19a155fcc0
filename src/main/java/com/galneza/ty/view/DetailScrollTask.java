/*
 * Sets the detail scroll view's position to y = 1, 300 ms after each loaded page.
 */
package com.galneza.ty.view;

final class DetailScrollTask implements Runnable {
	final DetailPicturesCallback callback;
	
	DetailScrollTask(DetailPicturesCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.detail.scrollView.scrollTo(0, 1);
	}
}
