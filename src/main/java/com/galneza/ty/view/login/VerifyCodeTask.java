/*
 * Checks a registration verification code as a BackgroundTask. execute sends the phone and entered
 * code as User_Phone and User_VCode to the verify service, and returns the reply wrapped in a
 * ParamMap, or null on any exception.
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
 * 校验验证码线程
 */
final class VerifyCodeTask implements BackgroundTask {
	private final String phone;
	private final String verifyCode;
	final RegistTwoActivity activity;

	VerifyCodeTask(RegistTwoActivity activity, String phone, String verifyCode) {
		this.activity = activity;
		this.phone = phone;
		this.verifyCode = verifyCode;
	}

	/**
	 * 验证码校验，失败时返回 null
	 */
	private ParamMap requestVerifyCode() {
		ParamMap result;
		try {
			List params = new ArrayList();
			params.add(new BasicNameValuePair("User_Phone", phone));
			params.add(new BasicNameValuePair("User_VCode", verifyCode));

			// The endpoint is the base from CommonUtils.getAppName joined directly to the
			// service_name_verifyCode string resource, both resolved through the static
			// RegistTwoActivity.currentActivity.
			String url = CommonUtils
					.getAppName(RegistTwoActivity.currentActivity)
					+ RegistTwoActivity.currentActivity.getResources()
							.getString(R.string.service_name_verifyCode);
			// PreferenceCache.cacheAndParse returns the reply as a map, which is then wrapped in a
			// ParamMap.
			Map map = PreferenceCache.cacheAndParse(
					RegistTwoActivity.currentActivity, url, params);
			result = new ParamMap(map);

		} catch (Exception e) {
			// Any failure, from the request or the parsing, ends in null, so whoever receives
			// execute's result has to handle null.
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
		return requestVerifyCode();
	}
}
