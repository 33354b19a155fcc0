/*
 * A TimerTask whose every tick hands a CountdownTick to RegistTwoActivity's UI thread, so the
 * countdown updates run there and not on the Timer's thread.
 */
package com.galneza.ty.view.login;

import java.util.TimerTask;

/**
 * @ClassName: CountdownTask.java  
 * @Description: 倒计时动作，重新获取验证码的计时
 *
 */
final class CountdownTask extends TimerTask {

	final RegistTwoActivity activity;
	
	CountdownTask(RegistTwoActivity activity) {
		
		
		this.activity = activity;
	}

	@Override
	public final void run() {
		
		// 在UI线程中更新倒计时
		activity.runOnUiThread(new CountdownTick(this));
	}
}
