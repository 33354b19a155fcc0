/*
 * Runs one countdown step on the code-sending screen through the held CountdownTask's activity. It
 * decrements secondsLeft and rewrites the label. Once the count goes negative, it swaps the label
 * for the send button.
 */
package com.galneza.ty.view.login;

import android.view.View;

/**
 * 倒计时线程
 */
final class CountdownTick implements Runnable {

	final CountdownTask holder;

	CountdownTick(CountdownTask holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		holder.activity.secondsLeft -= 1;
		holder.activity.countdownLabel.setText("接收短信大约需要"
				+ holder.activity.secondsLeft + "秒");
		// Hides only after the count drops below zero, so the label shows 0 seconds for one tick
		// before the send button returns.
		if (holder.activity.secondsLeft < 0) {
			holder.activity.countdownLabel.setVisibility(View.GONE);
			holder.activity.sendCodeButton.setVisibility(View.VISIBLE);
		}

	}

}
