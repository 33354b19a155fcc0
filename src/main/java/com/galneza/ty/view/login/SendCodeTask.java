/*
 * Work handed to TaskRunner to request a code: it posts the static RegistActivity.userName as
 * "User_Phone" to the app base followed by the access_code_url resource, through
 * PreferenceCache.cacheAndParse. It reads the static value at run time, so onClick must set it
 * before starting the task, as it does. The parsed map is wrapped in a ParamMap for
 * SendCodeHandler.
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
 * @ClassName: SendCodeTask.java  
 * @Description: 发送验证码请求
 *
 */
final class SendCodeTask implements BackgroundTask {

	final RegistActivity activity;
	
	SendCodeTask(RegistActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public final Object execute() {
		
		// 获取参数
		ParamMap result = null;
		try {
			
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			//网络请求参数：手机号
			params.add(new BasicNameValuePair("User_Phone", RegistActivity.userName));
			
			/* 启动网络请求 */
			//设置请求地址
			String url = CommonUtils.getAppName(RegistActivity.currentActivity) + 
					RegistActivity.currentActivity.getResources().getString(R.string.access_code_url);
			//发起请求
			Map resultData = PreferenceCache.cacheAndParse(RegistActivity.currentActivity, url,params);
			//把得到的返回数据存入paramMap中
			result = new ParamMap(resultData);
		} catch (Exception e) {

			e.printStackTrace();
		}
		//返回参数
		return result;
	}
}
