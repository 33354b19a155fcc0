/*
 * Handles the reply to the verification-code check: it unpacks a ParamMap from the message bundle
 * and toasts the reply's des text. When code is 1000 it stores the returned session id, cancels
 * both countdown objects on the activity and opens RegistThreeActivity with the phone number.
 */
package com.galneza.ty.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.util.UserSession;

import java.util.Map;

/**
 * 校验验证码handler
 */
final class VerifyCodeHandler extends Handler {
	final RegistTwoActivity activity;
	private final String phone;

	VerifyCodeHandler(RegistTwoActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	/**
	 * 继承消息处理方法
	 */
	public final void handleMessage(Message msg) {
		Bundle bl = msg.getData();
		// The message must carry a ParamMap under "key" whose data holds an Integer code and a
		// non-null des, since the cast and toString below assume both.
		ParamMap paramsMap = (ParamMap) bl.getSerializable("key");
		Map resMap = paramsMap.getData();
		int code = (Integer) resMap.get("code");
		String des = resMap.get("des").toString();
		// The toast and the later navigation use the static RegistTwoActivity.currentActivity, not
		// the activity field.
		Toast.makeText(RegistTwoActivity.currentActivity, des, Toast.LENGTH_SHORT).show();
		// Only on 1000 is the session replaced and both countdown objects cancelled before the
		// next page opens; any other code just shows des.
		if(code == 1000){
			/** 记录SessionId **/
			UserSession.sessionId = resMap.get("sessionid").toString();
			/** 取消计数线程 **/
			activity.countdownTimer.cancel();
			activity.countdownTask.cancel();
			// 跳转到注册第三个页面
			Intent toThirdIntent = new Intent(RegistTwoActivity.currentActivity,
					RegistThreeActivity.class);
			toThirdIntent.putExtra("User_Phone", phone);
			RegistTwoActivity.currentActivity.startActivity(toThirdIntent);

		}
		super.handleMessage(msg);
	}
}
