/*
 * Posts the session id and DetailActivity's picId as a form to URL_GetPictureComment under
 * BASE_URL1, and returns the reply parsed into a map by JsonMapper. A BackgroundTask runner calls
 * execute. DetailActivityNew's PraiseTask sends the same parameters to the same address.
 */
package com.velbetix.image;

import com.galneza.ty.R;
import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.net.HttpUtil;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.UserSession;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Toggles the signed-in user's praise of activity.picId.
 */
final class PraiseRequest implements BackgroundTask {
	final DetailActivity activity;

	PraiseRequest(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数列表
		// User_SessionID is always added here, even when sessionId is null or empty, unlike
		// PictureDetailRequest.
		params.add(new BasicNameValuePair("User_SessionID", UserSession.sessionId));
		// Appending "" turns picId into text whatever its type; a null picId becomes "null".
		params.add(new BasicNameValuePair("UserPicture_ID", activity.picId + ""));

		String url = activity.getResources().getString(R.string.BASE_URL1);// 接口地址
		String method = activity.getResources().getString(R.string.URL_GetPictureComment);
		// The reply text goes straight to parseMap, which decides what an empty or failed reply
		// yields.
		String result = HttpUtil.postForm(url + method, params);

		return JsonMapper.parseMap(result);
	}
}
