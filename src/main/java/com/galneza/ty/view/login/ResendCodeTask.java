/*
 * Requests a new SMS verification code for one phone number as a background task. execute
 * delegates to requestSmsCode, which posts the phone through PreferenceCache and hands back the
 * parsed reply wrapped in a ParamMap.
 */
package com.galneza.ty.view.login;

import com.galneza.ty.R;
import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.request.PreferenceCache;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 发送验证码线程
 */
final class ResendCodeTask implements BackgroundTask {

	/**
	 * The number is fixed per task, so a different phone needs a new task.
	 */
	private final String phone;
	final RegistTwoActivity activity;

	ResendCodeTask(RegistTwoActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	/**
	 * 发送验证码，失败时返回 null
	 */
	private ParamMap requestSmsCode() {
		ParamMap result;
		try {
			// 准备参数
			List params = new ArrayList();
			// Only User_Phone is sent; this request carries no session id.
			params.add(new BasicNameValuePair("User_Phone", phone));
			// 提交服务器
			// The endpoint is the app-name prefix followed by the requestSmsCode service name
			// resource; both are read through the static currentActivity, not the held activity.
			String url = CommonUtils
					.getAppName(RegistTwoActivity.currentActivity)
					+ RegistTwoActivity.currentActivity.getResources()
							.getString(R.string.service_name_requestSmsCode);
			Map map = PreferenceCache.cacheAndParse(
					RegistTwoActivity.currentActivity, url, params);
			result = new ParamMap(map);
		} catch (Exception e) {
			// Any exception, including a failed request or parse, becomes a null result instead of
			// propagating.
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * 继承方法
	 */
	@Override
	public Object execute() {
		return requestSmsCode();
	}

}
