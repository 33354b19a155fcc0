/*
 * Sends a third-party login request off the UI thread. The platform name, the account id on that
 * platform and the nickname given at construction are posted through PreferenceCache to the app
 * prefix plus the qt_dologin resource path. The parsed map comes back in a ParamMap, or null if
 * any step throws.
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

final class ThirdPartyLoginTask implements BackgroundTask  {	
	final LoginActivity activity;
	private final String otherName;
	private final String otherId;
	private final String nickname;
	
	ThirdPartyLoginTask(LoginActivity activity, String otherName,
			String otherId, String nickname) {
		super();
		this.activity = activity;
		this.otherName = otherName;
		this.otherId = otherId;
		this.nickname = nickname;
	}

	@SuppressWarnings("unchecked")
	public final Object execute() {
		ParamMap pm = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("User_OtherName", otherName));
			params.add(new BasicNameValuePair("User_OtherId", otherId));
			params.add(new BasicNameValuePair("User_nicheng", nickname));

			// The endpoint is built from LoginActivity's static instance, not from the held
			// activity field.
			String url = CommonUtils.getAppName(LoginActivity.instance);
			url += LoginActivity.instance.getResources().getString(
					R.string.qt_dologin);

			Map  result = PreferenceCache.cacheAndParse(LoginActivity.instance, url, params);
			pm = new ParamMap(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pm;
	}
}
