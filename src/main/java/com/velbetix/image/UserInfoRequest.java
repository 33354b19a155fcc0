/*
 * Fetches a user's profile from a background task. It posts only the User_ID form field, with no
 * session, to the user info endpoint. It returns the JSON reply parsed into a map.
 */
package com.velbetix.image;

import com.galneza.ty.R;
import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.net.HttpUtil;
import com.galneza.ty.common.util.BackgroundTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

final class UserInfoRequest implements BackgroundTask {
	final DetailActivity activity;
	private final String userId;

	UserInfoRequest(DetailActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public final Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数列表
		params.add(new BasicNameValuePair("User_ID", userId));

		String url = activity.getResources().getString(R.string.BASE_URL1);// 接口地址
		String method = activity.getResources().getString(R.string.URL_GetUserInfo);
		// The call returns the reply text, so execute blocks until the server answers.
		String result = HttpUtil.postForm(url + method, params);

		return JsonMapper.parseMap(result);
	}
}
