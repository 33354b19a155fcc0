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

final class ConfigErrorCallback extends Handler {
	final LogoActivity activity;

	ConfigErrorCallback(LogoActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public final void handleMessage(Message msg) {

		Bundle b = msg.getData();

		ParamMap errPm = (ParamMap) b.getSerializable("key");
		// No result at all: ConfigSuccessCallback failed and has already closed the screen.
		if (errPm == null)
			return;
		Map errorResult = errPm.getData();
		if (errorResult == null) {
			PreferenceCache cache = new PreferenceCache();
			Map cached = cache.getCached(LogoActivity.instance,
					activity.appTag);

			if (cached != null) {
				errorResult = cached;
			} else {
				Toast.makeText(LogoActivity.instance, "网络不好，请设置",
						Toast.LENGTH_SHORT).show();
				return;
			}
			
			LogoActivity.homePic = activity.startupHelper.load(LogoActivity.instance);
		}

		int code = (Integer) errorResult.get("code");
		String message = errorResult.get("des").toString();
		if (code == 1000) {

			Map user = (Map) errorResult.get("res");

			List userPicture = (List) user.get("UserPicture");
			List activity = (List) user.get("Activity");
			List news = (List) user.get("News");

			LogoActivity.homePic = new HomeListData(userPicture, activity, news);
			LogoActivity.openHomeOrRetry(this.activity);

		} else {
			LogoActivity.homePic = activity.startupHelper.load(LogoActivity.instance);
			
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
