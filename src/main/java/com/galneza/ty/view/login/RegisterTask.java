/*
 * Work handed to TaskRunner to finish registration: it posts the given name/value list to the app
 * base from CommonUtils.getAppName followed by the userdata_url resource, through
 * PreferenceCache.cacheAndParse. The parsed map is wrapped in a ParamMap for RegisterHandler; any
 * exception is printed and null is returned.
 */
package com.galneza.ty.view.login;

import com.galneza.ty.R;
import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.request.PreferenceCache;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * @ClassName: RegisterTask.java
 * @Description: 注册动作，即完成注册的剩余个人信息
 * 
 */
final class RegisterTask implements BackgroundTask {

	/* 所属的Activity */
	final RegistThreeActivity activity;

	/* 网络请求时的参数 */
	private final List params;

	RegisterTask(RegistThreeActivity activity, List params) {

		this.activity = activity;

		// The list built in RegistThreeActivity.onClick is kept as given.
		this.params = params;
	}

	@Override
	public final Object execute() {

		// 获取参数
		ParamMap result = null;
		try {

			/* 启动网络请求 */
			// 设置请求地址
			String url = CommonUtils
					.getAppName(RegistThreeActivity.currentActivity)
					+ RegistThreeActivity.currentActivity.getResources()
							.getString(R.string.userdata_url);
			// 发起请求
			Map resultData = PreferenceCache.cacheAndParse(
					RegistThreeActivity.currentActivity, url, params);
			// 把得到的返回数据存入paramMap中
			result = new ParamMap(resultData);
		} catch (Exception e) {

			e.printStackTrace();
		}
		// 返回网络请求的结果
		return result;
	}
}
