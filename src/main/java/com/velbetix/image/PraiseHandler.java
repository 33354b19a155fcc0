/*
 * Applies a praise toggle reply read from the bundle's "key" entry. On code 1000 it stores the new
 * IsPraise state and shows the updated count. On any other code it opens the login screen. Before
 * that, it warns and clears the session if the description contains the not-logged-in text. A null
 * map does nothing.
 */
package com.velbetix.image;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

final class PraiseHandler extends Handler {
	final DetailActivity activity;

	PraiseHandler(DetailActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message message) {
		Map<String, Object> map = (Map<String, Object>) message.getData().getSerializable("key");
		if (map != null) {
			String des = map.get("des").toString();
			int code = (Integer) map.get("code");
			if (code == 1000) {
				Map<String ,Object> data = (Map<String ,Object>)map.get("res");
				activity.praiseState = (Integer) data.get("IsPraise");
				String pollCount = data.get("UserPicture_Poll").toString();
				activity.pollCountText.setText(pollCount + "人觉得很赞");
				// setPraised receives the state just stored, so the view follows the server's
				// value rather than the local toggle.
				activity.setPraised(activity.praiseState);
			} else {
				if (des.contains("未登录")) {
					Toast.makeText(activity, "该账号在另一地点登陆，请重新登陆",
							Toast.LENGTH_SHORT).show();
					activity.clearSession();
				}
				activity.openLogin(activity);
			}
		}
		super.handleMessage(message);
	}
}
