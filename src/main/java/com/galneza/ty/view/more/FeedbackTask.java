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
	
	private final String people;
	private final String context;
	
	FeedbackTask(FeedbackClickListener owner, final String people, final String context) {
		this.owner = owner;
		this.people = people;
		this.context = context;
	}
	
	@Override
	public Object execute() {
		//调用接口
		List <NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("People", people));
		params.add(new BasicNameValuePair("Context", context));
		params.add(new BasicNameValuePair("User_SessionID", UserSession.sessionId));				
					
		String api = owner.activity.getResources().getString(R.string.AppName) + owner.activity.getResources().getString(R.string.feedbackAPI);
		
		HttpUtil httpUtil = new HttpUtil();
		String json = httpUtil.postForm(api, params);
		JsonMapper jsonMapper = new JsonMapper();
		Map data = jsonMapper.parseMap(json);
	
		return data;
	}
}
