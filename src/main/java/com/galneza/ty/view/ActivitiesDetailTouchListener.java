/*
 * Watches drags on the detail scroll view: at the very top it schedules a nudge to one pixel down,
 * and when the visible bottom meets the content's bottom it asks the detail screen to load more.
 */
package com.galneza.ty.view;

import android.view.MotionEvent;
import android.view.View;

final class ActivitiesDetailTouchListener implements View.OnTouchListener {
	final ActivitiesDetail detail;

	ActivitiesDetailTouchListener(ActivitiesDetail detail) {
		super();
		this.detail = detail;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			int scrollY = v.getScrollY();
			int height = v.getHeight();
			int scrollViewMeasuredHeight = detail.scrollView.getChildAt(0)
					.getMeasuredHeight();
			if(scrollY == 0){
				detail.scrollView.postDelayed(new TouchScrollTask(this) , 300);
			}
			// reached the bottom
			if (scrollY + height == scrollViewMeasuredHeight) {
				detail.loadMore();
			}
			break;
		}

		// Returning false lets the view keep handling the touch as usual.
		return false;
	}
}
