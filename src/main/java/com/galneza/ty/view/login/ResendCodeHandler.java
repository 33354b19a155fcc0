/*
 * Shows the server's reply to a resend-code request. On success it restarts the countdown:
 * secondsLeft is reset to 60, the label is shown and the send button hidden, which is the state
 * CountdownTick decrements from.
 */
package com.galneza.ty.view.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galneza.ty.common.model.ParamMap;

import java.util.Map;

/**
 * 发送短信handler
 */
final class ResendCodeHandler extends Handler {
	final RegistTwoActivity activity;

	ResendCodeHandler(RegistTwoActivity activity) {
		this.activity = activity;
	}

	/**
	 * 继承消息处理方法
	 */
	public final void handleMessage(Message msg) {
		Bundle bl = msg.getData();
		// Assumes the bundle holds a ParamMap under "key" whose data has "code" and "des" entries.
		ParamMap paramsMap = (ParamMap) bl.getSerializable("key");
		Map resMap = paramsMap.getData();
		int code = (Integer) resMap.get("code");
		String des = resMap.get("des").toString();
		Toast.makeText(RegistTwoActivity.currentActivity, des, Toast.LENGTH_SHORT).show();
		// Only code 1000 restarts the countdown and hides the send button; any other code only
		// shows the message.
		if (code == 1000) {
			/** 重新启动 60 秒倒计时 **/
			activity.secondsLeft = 60;
			// The label is set to 60 straight away, so it does not keep showing the negative value
			// left by the last countdown step.
			activity.countdownLabel.setText("接收短信大约需要" + activity.secondsLeft + "秒");
			activity.countdownLabel.setVisibility(View.VISIBLE);
			activity.sendCodeButton.setVisibility(View.GONE);
		}
		super.handleMessage(msg);
	}
}
