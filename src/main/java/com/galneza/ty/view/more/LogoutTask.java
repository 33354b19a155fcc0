/*
 * Sends the logout request as a background task. requestLogout posts the current session id as a
 * form to the app prefix plus the UserInfoAPI resource path. It then parses the JSON reply into a
 * map and returns it in a ParamMap.
 */
package com.galneza.ty.view.more;

import com.galneza.ty.R;
import com.galneza.ty.common.net.HttpUtil;
import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class LogoutTask implements BackgroundTask {
	final MoreActivity activity;
	
	LogoutTask(MoreActivity activity) {
		this.activity = activity;
	}
	
	private ParamMap requestLogout() {
		//调用接口
		String api = CommonUtils.getAppName(activity) + activity.getResources().getString(R.string.UserInfoAPI);
		ParamMap paramMap = null;
		
		try {
			List <NameValuePair> params = new ArrayList <NameValuePair> ();
			// String concatenation turns a null session id into the text "null" instead of
			// failing.
			params.add(new BasicNameValuePair("User_SessionID", UserSession.sessionId + ""));
						
			String respJson = "";
			
			// The post and the parse have separate catches, so a failed post still goes on to the
			// parse step. paramMap stays null only when the parse or the ParamMap construction
			// throws.
			try {
				respJson = HttpUtil.postForm(api, params);
			} catch (Exception e){
				e.printStackTrace();
			}
						
			try {
				Map data = JsonMapper.parseMap(respJson);
				paramMap = new ParamMap(data);									
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return paramMap;
	}
	
	@Override
	public Object execute() {
		return this.requestLogout();
	}
}
