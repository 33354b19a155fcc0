/*
 * Handles a user info reply on the UI thread. Code 1000 saves the reply into the activity's
 * userInfo. Any other code shows the server's description as a toast, and a null map shows a
 * no-data notice.
 */
package com.velbetix.image;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galneza.ty.view.my.MyActivity;

import java.util.Map;

final class UserInfoHandler extends Handler {
	final DetailActivity activity;

	UserInfoHandler(DetailActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public final void handleMessage(Message message) {
		Map map = (Map) message.getData().getSerializable("key");
		if (map == null) {
			Toast.makeText(activity, "没有返回数据", Toast.LENGTH_SHORT).show();
		} else {
			int code = (Integer) map.get("code");
			if (code == 1000) {
				activity.saveUserInfo(map);
			} else {
				Toast.makeText(activity, (CharSequence) map.get("des"), Toast.LENGTH_SHORT).show();
			}
		}
		super.handleMessage(message);
		// 跳转
		Bundle bundle = new Bundle();
		bundle.putSerializable("UserInfoModel", activity.userInfo);
		activity.navigate(activity, MyActivity.class, bundle, false);
	}
}
