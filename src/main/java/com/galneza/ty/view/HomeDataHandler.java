/*
 * Turns HomeDataTask's result, delivered by TaskRunner, into LogoActivity.homeData. A failed
 * request falls back to the reply stored under homeDataUrl. Code 1000 opens the home screen, while
 * a sign-in error clears the session and asks for the home data again.
 */
package com.galneza.ty.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.request.PreferenceCache;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.view.home.HomeListData;

import java.util.List;
import java.util.Map;

final class HomeDataHandler extends Handler {
	final LogoActivity activity;

	HomeDataHandler(LogoActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public final void handleMessage(Message msg) {

		Bundle b = msg.getData();

		ParamMap pm = (ParamMap) b.getSerializable("key");
		// No result at all: HomeDataTask failed and has already closed the screen.
		if (pm == null)
			return;
		Map result = pm.getData();
		// A null map means the request gave no reply. The stored copy is then used, and with no
		// copy the user sees a toast and nothing else happens.
		if (result == null) {
			Map cached = PreferenceCache.getCached(LogoActivity.instance,
					activity.homeDataUrl);

			if (cached != null) {
				result = cached;
			} else {
				Toast.makeText(LogoActivity.instance, "网络不好，请设置",
						Toast.LENGTH_SHORT).show();
				return;
			}
			
			LogoActivity.homeData = activity.configLoader.load(LogoActivity.instance);
		}

		int code = (Integer) result.get("code");
		String message = result.get("des").toString();
		if (code == 1000) {

			Map home = (Map) result.get("res");

			List userPicture = (List) home.get("UserPicture");
			List activities = (List) home.get("Activity");
			List news = (List) home.get("News");

			LogoActivity.homeData = new HomeListData(userPicture, activities, news);
			LogoActivity.openHomeOrRetry(this.activity);

		} else {
			LogoActivity.homeData = activity.configLoader.load(LogoActivity.instance);
			
			// The two checks cannot both match, so at most one reload starts; only the
			// expired-login reply also clears the stored user session.
			if (message.contains("未登录")) {
				activity.clearSession();
				activity.loadHomeData();
			}

			if (message.equals("登陆过期,请重新登陆！")) {
				CommonUtils.clearUserSession(LogoActivity.instance);
				activity.clearSession();
				activity.loadHomeData();
			}
		}

		super.handleMessage(msg);

	}
}
