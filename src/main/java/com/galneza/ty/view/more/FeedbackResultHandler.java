/*
 * Shows the outcome of a feedback submission. The result map is read from the message bundle under
 * "key"; a code of 1000 is treated as an error and its "des" text is shown, and any other code
 * counts as success and clears both inputs. Both branches save the returned "sessionid" on the
 * activity.
 */
package com.galneza.ty.view.more;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galneza.ty.common.util.CommonUtils;

import java.util.Map;

final class FeedbackResultHandler extends Handler {
		final FeedbackClickListener owner;
		
		FeedbackResultHandler(FeedbackClickListener owner) {
			this.owner = owner;
		}
		
		@Override
		public void handleMessage(Message msg) {
			Map data = (Map)msg.getData().getSerializable("key");
			
			if (null != data) {
				int code = (Integer) data.get("code");
				
				if (code == 1000) {
					String des = data.get("des").toString();
					Toast.makeText(owner.activity, des, Toast.LENGTH_SHORT).show();
					
					// When the server text equals the expired-login message, the stored user
					// session is cleared before the new session id is saved.
					if(des.equals("登陆过期,请重新登陆！") ){
						CommonUtils.clearUserSession(owner.activity);						
					}
					owner.activity.saveSessionId(data.get("sessionid"));
				} else {
					Toast.makeText(owner.activity, "感谢您的反馈信息！", Toast.LENGTH_SHORT).show();
					owner.activity.saveSessionId(data.get("sessionid"));
					owner.activity.contentInput.setText("");
					owner.activity.contactInput.setText("");
				}
			} else {
				Toast.makeText(owner.activity, "没有返回数据", Toast.LENGTH_SHORT).show();
			}

			super.handleMessage(msg);
		}
	}
