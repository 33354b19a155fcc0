package com.galneza.ty.view;

import com.galneza.ty.R;
import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.request.PreferenceCache;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class LoginSuccessHandler implements BackgroundTask {
	final LoginActivity activity;
	
	LoginSuccessHandler(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public final Object execute() {
		ParamMap pm = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("User_Phone",
					LoginActivity.savedEmail));
			params.add(new BasicNameValuePair("User_Code",
					LoginActivity.savedCode));

			PreferenceCache cache = new PreferenceCache();
			String appTag = CommonUtils.getAppName(LoginActivity.instance);
			appTag += LoginActivity.instance.getResources().getString(R.string.dologin);

			Map  result = cache.cacheAndParse(LoginActivity.instance, appTag, params);
			pm = new ParamMap(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pm;
	}
}
