/*
 * Work handed to TaskRunner for password recovery: it posts the phone held in activity.phoneNumber
 * as "User_Phone" to the app base from CommonUtils.getAppName followed by the pwd_reset_url
 * resource, using PreferenceCache.cacheAndParse. The parsed map is wrapped in a ParamMap for
 * PasswordResetHandler.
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
 * @ClassName: PasswordResetTask.java  
 * @Description: 找回密码的网络请求
 *
 */
final class PasswordResetTask implements BackgroundTask {

	final FindPwdActivity activity;
	
	PasswordResetTask(FindPwdActivity activity) {

		this.activity = activity;
	}

	@Override
	public final Object execute() {
		
		//获取参数，请求出错时不带数据
		ParamMap result = new ParamMap(null);
		try {
			//请求参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			//将用户输入的电话号码放置list里面
			params.add(new BasicNameValuePair("User_Phone", activity.phoneNumber));
			
			/* 启动找回密码网络请求,并返回请求结果 */
			//设置请求地址
			String url = CommonUtils.getAppName(FindPwdActivity.currentActivity)
					+ FindPwdActivity.currentActivity.getResources().getString(R.string.pwd_reset_url);
			
			//发起请求
			Map resultData = PreferenceCache.cacheAndParse(
					FindPwdActivity.currentActivity, url, params);
			//把得到的返回数据存入paramMap中
			result = new ParamMap(resultData);
		} catch (Exception e) {

			// A failure is only printed; the null-data ParamMap from above is what gets returned.
			e.printStackTrace();
		}
		//返回网络请求的结果
		return result;
	}

}
