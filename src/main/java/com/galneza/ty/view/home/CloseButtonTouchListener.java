/*
 * Touch handler that calls the view's closeListener when a finger lifts inside hitRect. It returns
 * true for every event, including ACTION_DOWN, so the rest of the gesture keeps arriving.
 */
package com.galneza.ty.view.home;

import android.view.MotionEvent;
import android.view.View;

final class CloseButtonTouchListener implements View.OnTouchListener {
	final CloseButtonImageView view;

	CloseButtonTouchListener(CloseButtonImageView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return true;
		}

		int clickX = (int) event.getX();
		int clickY = (int) event.getY();

		if (view.hitRect != null && view.hitRect.contains(clickX, clickY)) {
			view.closeListener.onClose(view);
		}

		return true;
	}
}
