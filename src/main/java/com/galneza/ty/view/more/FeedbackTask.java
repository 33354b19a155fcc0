/*
 * Posts one feedback entry as a form and returns the parsed JSON reply as a Map for
 * FeedbackResultHandler. The form carries the contact under "People", the text under "Context" and
 * the current session id under "User_SessionID".
 */
package com.galneza.ty.view.more;

import com.galneza.ty.R;
import com.galneza.ty.common.net.HttpUtil;
import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class FeedbackTask implements BackgroundTask {
	final FeedbackClickListener owner;
	
	private final String contact;
	private final String content;
	
	FeedbackTask(FeedbackClickListener owner, final String contact, final String content) {
		this.owner = owner;
		this.contact = contact;
		this.content = content;
	}
	
	@Override
	public Object execute() {
		//调用接口
		List <NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("People", contact));
		params.add(new BasicNameValuePair("Context", content));
		params.add(new BasicNameValuePair("User_SessionID", UserSession.sessionId));				
					
		// The AppName resource is the base address and feedbackAPI is appended directly, so any
		// separator between them must be part of one of the two strings.
		String api = owner.activity.getResources().getString(R.string.AppName) + owner.activity.getResources().getString(R.string.feedbackAPI);
		
		String json = HttpUtil.postForm(api, params);
		Map data = JsonMapper.parseMap(json);
	
		return data;
	}
}
