/*
 * Reads the reset result, a ParamMap stored under "key" in the message data. With no data it shows
 * an error toast and stops; code 1000 shows the password-sent toast and finishes the screen; code
 * 2009 shows the server's "des" text; any other code shows nothing. All toasts and finish go
 * through FindPwdActivity.currentActivity.
 */
package com.galneza.ty.view.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galneza.ty.common.model.ParamMap;

import java.util.Map;

/**
 * @ClassName: PasswordResetHandler.java  
 * @Description: 找回密码请求的结果处理
 *
 */
final class PasswordResetHandler extends Handler {

	final FindPwdActivity activity;
	
	PasswordResetHandler(FindPwdActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		
		Bundle data = msg.getData();
		//解析返回的信息
		ParamMap paramMap = (ParamMap) data.getSerializable("key");
		//获取返回数据
		Map resultData = paramMap.getData();
		//没有返回数据：提示出错
		if (resultData == null) {
			Toast.makeText(FindPwdActivity.currentActivity, "没有返回数据", Toast.LENGTH_SHORT).show();
			return;
		}
		//获取返回码
		int resultCode = (Integer) resultData.get("code");
		//请求成功
		if (resultCode == 1000) {
			//提示密码已下发
			Toast.makeText(FindPwdActivity.currentActivity, "密码已发到你的手机,请注意接收",Toast.LENGTH_SHORT).show();
			//销毁此界面
			FindPwdActivity.currentActivity.finish();
		}
		// Checked separately from 1000, so a given code matches at most one of the two branches.
		if (resultCode == 2009) {
			
			String resDes = resultData.get("des").toString();
			Toast.makeText(FindPwdActivity.currentActivity, resDes,Toast.LENGTH_SHORT).show();
		}
		super.handleMessage(msg);
	}
}
