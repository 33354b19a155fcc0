/*
 * Work handed to TaskRunner to update the profile: it sends the params and files maps to the app
 * base followed by the userdata_url resource, the same resource RegisterTask uses, through
 * SimpleRequest.sendRequest. The result is wrapped in a ParamMap for UserInfoHandler; any
 * exception is printed and null is returned.
 */
package com.galneza.ty.view.login;

import com.galneza.ty.R;
import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.request.SimpleRequest;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.CommonUtils;

import java.util.Map;

/**
 * @ClassName: UserInfoTask.java  
 * @Description: 用户资料的网络请求
 *
 */
final class UserInfoTask implements BackgroundTask {

	/* 所属的Activity */
	final ChangeUserDataActivity activity;
	
	/* 网络请求时的参数 */
	private final Map params;
	/**
	 * Sent with params in the same request.
	 */
	private final Map files;
	
	UserInfoTask(ChangeUserDataActivity activity, Map params, Map files) {
		
		this.activity = activity;
		this.params = params;
		this.files = files;
	}

	@Override
	public final Object execute() {
		
		//获取参数
		ParamMap userInfo = null;
		
		try {
			
			//请求地址
			String url = CommonUtils.getAppName(ChangeUserDataActivity.instance)
					+ ChangeUserDataActivity.instance.getResources().getString(R.string.userdata_url);
			
			//返回键值对数据
			Map resultData = SimpleRequest.sendRequest(url, params, files);
			
			// Built only when sendRequest returns without throwing; otherwise the method returns
			// null.
			userInfo = new ParamMap(resultData);
			
		} catch (Exception e) {

			e.printStackTrace();
		}
		
		//获取数据
		return userInfo;
	}
}
