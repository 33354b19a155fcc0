/*
 * Sends the phone login request off the UI thread. execute posts the saved phone and password from
 * LoginActivity's static fields to the app prefix plus the dologin resource path through
 * PreferenceCache, and returns the reply wrapped in a ParamMap.
 */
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

final class PhoneLoginTask implements BackgroundTask {
	final LoginActivity activity;
	
	PhoneLoginTask(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public final Object execute() {
		// Stays null when any step throws, so execute then returns null instead of a ParamMap.
		ParamMap pm = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("User_Phone",
					LoginActivity.savedPhone));
			params.add(new BasicNameValuePair("User_Code",
					LoginActivity.savedPassword));

			String url = CommonUtils.getAppName(LoginActivity.instance);
			url += LoginActivity.instance.getResources().getString(R.string.dologin);

			Map  result = PreferenceCache.cacheAndParse(LoginActivity.instance, url, params);
			pm = new ParamMap(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pm;
	}
}
