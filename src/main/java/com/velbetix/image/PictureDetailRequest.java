/*
 * Fetches one picture's details from a background task. It posts the picture id, plus the session
 * id when one is set, to the picture detail endpoint. It returns the JSON reply parsed into a map.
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

final class PictureDetailRequest implements BackgroundTask {
	final DetailActivity activity;
	private final String pictureId;

	PictureDetailRequest(DetailActivity activity, String pictureId) {
		this.activity = activity;
		this.pictureId = pictureId;
	}

	@Override
	public final Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数列表
		// A null or empty session is left out entirely rather than sent as a blank field.
		if (UserSession.sessionId != null && !UserSession.sessionId.equals(""))
			params.add(new BasicNameValuePair("User_SessionID", UserSession.sessionId));
		params.add(new BasicNameValuePair("UserPicture_ID", pictureId));

		String url = activity.getResources().getString(R.string.BASE_URL1);// 接口地址
		String method = activity.getResources().getString(R.string.URL_GetUserPictureDetail);
		// The call returns the reply text, so execute blocks until the server answers.
		String result = HttpUtil.postForm(url + method, params);

		return JsonMapper.parseMap(result);
	}

}
