/*
 * Handles the send-code reply: it reads the ParamMap under "key", always shows the server's "des",
 * and on code 1000 calls RegistActivity.openRegistTwo to move to the code-entry step.
 */
package com.galneza.ty.view.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galneza.ty.common.model.ParamMap;

import java.util.Map;

/**
 * @ClassName: SendCodeHandler.java  
 * @Description: 发送验证码后的结果处理
 *
 */
final class SendCodeHandler extends Handler {

	final RegistActivity activity;
	
	SendCodeHandler(RegistActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		Bundle data = msg.getData();
		//解析返回的信息
		ParamMap paramMap = (ParamMap) data.getSerializable("key");
		//获取返回数据
		Map resultData = paramMap.getData();
		//获取返回码
		int resultCode = (Integer) resultData.get("code");
		String resultDes = resultData.get("des").toString();
		Toast.makeText(RegistActivity.currentActivity, resultDes,Toast.LENGTH_SHORT).show();
		if (resultCode == 1000) { //成功发送验证码，去验证验证码
			// Uses the static userName and currentActivity, so the number passed on is the one
			// entered last.
			RegistActivity.openRegistTwo();
		}
		super.handleMessage(msg);
	}
}
