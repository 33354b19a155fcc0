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
	private final Map headers;
	
	UserInfoTask(ChangeUserDataActivity activity, Map params, Map headers) {
		
		this.activity = activity;
		this.params = params;
		this.headers = headers;
	}

	@Override
	public final Object execute() {
		
		//获取参数
		ParamMap userInfo = null;
		
		try {
			
			//请求地址
			String url = CommonUtils.getAppName(ChangeUserDataActivity.instance)
					+ ChangeUserDataActivity.instance.getResources().getString(R.string.userdata_url);
			
			SimpleRequest simpleRequest = new SimpleRequest();
			//返回键值对数据
			Map resultData = simpleRequest.sendRequest(url, params, headers);
			
			userInfo = new ParamMap(resultData);
			
		} catch (Exception e) {

			e.printStackTrace();
		}
		
		//获取数据
		return userInfo;
	}
}
