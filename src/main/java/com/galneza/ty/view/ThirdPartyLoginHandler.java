/*
 * Handles a third-party login result on the UI thread, in the same shape as the phone login
 * handler. A null data map toasts the error tip, and otherwise the des text is shown. On code 1000
 * the session id and the profile fields go into UserSession and the shared preferences.
 * LoginActivity then always finishes, after first opening MyActivityNew when its action is
 * MyActivity.
 */
package com.galneza.ty.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galneza.ty.R;
import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.view.my.MyActivityNew;

import java.util.Map;

final class ThirdPartyLoginHandler extends Handler {
	final LoginActivity activity;

	ThirdPartyLoginHandler(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public final void handleMessage(Message msg) {

		Bundle b = msg.getData();

		ParamMap pm = (ParamMap) b.getSerializable("key");
		Map result = pm.getData();
		if (result == null) {
			String errorMsg = LoginActivity.instance.getResources().getString(
					R.string.errorTip);
			Toast.makeText(LoginActivity.instance, errorMsg, Toast.LENGTH_SHORT)
					.show();

		} else {

			int code = (Integer) result.get("code");
			String message = result.get("des").toString();
			Toast.makeText(LoginActivity.instance, message, Toast.LENGTH_SHORT)
					.show();
			if (code == 1000) {
				// Set before the profile block, so a failure while reading the profile still
				// leaves the session id in memory, but not in preferences.
				UserSession.sessionId = result.get("sessionid").toString();

				Map user = (Map) result.get("res");
				try {
					String avaBreIcon = user.get("User_touxiangBreviaryImg") == null ? ""
							: user.get("User_touxiangBreviaryImg").toString();
					String couBreIcon = user.get("User_beijingBreviaryImg") == null ? ""
							: user.get("User_beijingBreviaryImg").toString();
					int sex = user.get("User_Sex") == null ? 0 : Integer
							.valueOf(user.get("User_Sex").toString());
					String mark = user.get("User_Mark") == null ? "" : user
							.get("User_Mark").toString();
					String nickname = user.get("User_nicheng") == null ? ""
							: user.get("User_nicheng").toString();
					// User_ID must arrive as an Integer here and is stored with putInt, whereas
					// the phone login path stores it as a string under the same key.
					int userId = (Integer) user.get("User_ID");
					UserSession.userId = userId + "";
					// 将session写到缓存里
					SharedPreferences settings = LoginActivity.instance
							.getSharedPreferences(CommonUtils.PREFS_NAME, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("sessionid", UserSession.sessionId);
					// User_Email receives LoginActivity.savedPhone, which this path never sets
					// itself.
					editor.putString("User_Email", LoginActivity.savedPhone);
					editor.remove("User_Code");
					editor.putString("User_touxiangBreviaryImg", avaBreIcon);
					editor.putString("User_beijingBreviaryImg", couBreIcon);
					editor.putInt("User_Sex", sex);
					editor.putString("User_Mark", mark);
					editor.putString("User_nicheng", nickname);
					editor.putInt("User_ID", userId);
					editor.commit();

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Unlike in the phone handler, the login screen finishes in both branches, so
				// MyActivityNew opens in its place.
				if (activity.action != null
						&& activity.action.equals("MyActivity")) {
					activity.navigate(LoginActivity.instance,
							MyActivityNew.class, null, true);
				}
				LoginActivity.instance.finish();

			}
			super.handleMessage(msg);
		}
	}
}
