/*
 * Close-button listener that finishes the screen through the static RegistActivity.currentActivity
 * rather than the activity it was built with.
 */
package com.galneza.ty.view.login;

import android.view.View;

/**
 * 注册关闭按钮事件
 */
final class RegistCloseListener implements View.OnClickListener {
	
	final RegistActivity activity;

	RegistCloseListener(RegistActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		//销毁当前界面
		RegistActivity.currentActivity.finish();
	}
}
