/*
 * Adds a comment to a picture from a background task. execute posts the session id, the picture id
 * and the comment text as form fields to the add-comment endpoint. It returns the JSON reply
 * parsed into a map.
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
 * Posts a comment. The UserPicture_ID parameter is filled from activity.picId.
 */
final class CommentPostRequest implements BackgroundTask {
	final PLActivity activity;
	private final String content;

	CommentPostRequest(PLActivity activity, String content) {
		super();
		this.activity = activity;
		this.content = content;
	}

	@Override
	public final Object execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();// 参数列表
		params.add(new BasicNameValuePair("User_SessionID",
				UserSession.sessionId));
		// Appending an empty string turns picId into text, so a numeric id is sent as its decimal
		// digits.
		params.add(new BasicNameValuePair("UserPicture_ID", activity.picId + ""));
		params.add(new BasicNameValuePair("PicComment_Content", content));

		// The endpoint is the base address resource with the method path resource appended
		// directly, with no separator added between them.
		String url = activity.getResources().getString(R.string.BASE_URL1);// 接口地址
		String method = activity.getResources().getString(R.string.URL_AddPictureComment);
		// postForm returns the reply text itself, so execute blocks until the server answers.
		String result = HttpUtil.postForm(url + method, params);

		return JsonMapper.parseMap(result);
	}
}
