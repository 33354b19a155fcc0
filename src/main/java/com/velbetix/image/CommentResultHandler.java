/*
 * Applies a comment reply read from the message bundle's "key" entry on the UI thread. A code of
 * 1000 marks the activity as posted and closes it. The server's description is shown as a toast
 * whenever a map is present. If the description contains the not-logged-in text, the session is
 * also cleared and the login screen opened.
 */
package com.velbetix.image;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

final class CommentResultHandler extends Handler {
	final PLActivity activity;

	CommentResultHandler(PLActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message message) {
		// 解析返回数据
		Map<String, Object> map = (Map<String, Object>) message.getData()
				.getSerializable("key");
		// A null map means there was no reply, and nothing is shown.
		if (map != null) {
			String des = map.get("des").toString();
			int code = (Integer) map.get("code");
			if (code == 1000) {
				activity.posted = true;
				activity.finish();
			}
			Toast.makeText(activity, des, Toast.LENGTH_SHORT).show();
			if (des.contains("未登录")) {
				Toast.makeText(activity, "该账号在另一地点登陆，请重新登陆",
						Toast.LENGTH_SHORT).show();
				activity.clearSession();
				activity.openLogin(activity);
			}
		}
		super.handleMessage(message);
	}
}
