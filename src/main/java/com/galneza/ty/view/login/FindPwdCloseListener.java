/*
 * Close-button listener that finishes the screen through the static
 * FindPwdActivity.currentActivity rather than the activity it was built with.
 */
package com.galneza.ty.view.login;

import android.view.View;

/**
 * 关闭按钮事件  
 */
final class FindPwdCloseListener implements View.OnClickListener {
	
	final FindPwdActivity activity;
	
	FindPwdCloseListener(FindPwdActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		//销毁当前界面
		FindPwdActivity.currentActivity.finish();
	}
}
