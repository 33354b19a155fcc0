/*
 * Scrolls the detail scroll view to y = 1; it is posted with a 300 ms delay when a drag finds the
 * view at the top.
 */
package com.galneza.ty.view;

final class TouchScrollTask implements Runnable {
	final ActivitiesDetailTouchListener touchListener;
	
	TouchScrollTask(ActivitiesDetailTouchListener touchListener) {
		super();
		this.touchListener = touchListener;
	}

	@Override
	public final void run() {
		touchListener.detail.scrollView.scrollTo(0, 1);
	}
}
