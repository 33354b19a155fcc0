/*
 * Handles the logout reply on the UI thread. A null data map shows a network error toast;
 * otherwise the server's des text is shown. Code 1000 clears the session through MoreActivity and
 * hides its action button.
 */
package com.galneza.ty.view.more;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galneza.ty.common.model.ParamMap;

import java.util.Map;

final class LogoutHandler extends Handler {
	final MoreActivity activity;
	
	LogoutHandler(MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		ParamMap paramMap = (ParamMap)msg.getData().getSerializable("key");
		Map data = paramMap.getData();
		if (null == data) {
			Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
		} else {
			int code = (Integer) data.get("code");
			String des = data.get("des").toString();
			Toast.makeText(activity, des, Toast.LENGTH_SHORT).show();						
						
			if (code == 1000) {
				// A failure while clearing is printed and leaves the action button visible.
				try {
					activity.clearSession();
					activity.actionButton.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		}
	}
}
