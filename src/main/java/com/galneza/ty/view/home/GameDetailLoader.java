/*
 * Gets one activity's detail map, either from a preferences cache or by posting a form to the
 * server, and returns it from execute to the TaskRunner that calls it.
 */
package com.galneza.ty.view.home;

import android.content.SharedPreferences;

import com.galneza.ty.R;
import com.galneza.ty.common.net.HttpUtil;
import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

final class GameDetailLoader implements BackgroundTask {

	final HomeGameDetail activity;
	GameDetailLoader(HomeGameDetail activity) {
		this.activity = activity;
	}

	@Override
	public final Object execute() {
		Map gameDetail = null;
		SharedPreferences preferences = CommonUtils.getPreferences(activity);
		// The cache key ends in the activity id: id 42 reads homegamedetail42.
		String json = preferences.getString(
				"homegamedetail" + activity.activityId, null);
		// A missing or empty cache, or the action MyEnterActivity, forces a fresh request.
		if (json == null || json.equals("")||(activity.action!=null&&activity.action.equals("MyEnterActivity"))) {
			List params = new ArrayList();
			// The session id is sent only when it is set and non-empty.
			if (UserSession.sessionId != null
					&& !UserSession.sessionId.equals(""))
				params.add(new BasicNameValuePair("User_SessionID",
						UserSession.sessionId));
			params.add(new BasicNameValuePair("Activity_ID", String
					.valueOf(activity.activityId)));
			// The URL is the server base string followed by the activity info path, both taken
			// from resources.
			String url = activity.getResources().getString(
					R.string.web_url_server)
					+ activity
							.getResources()
							.getString(R.string.activity_get_activity_info_url);
			String reply = HttpUtil.postForm(url, params);
			gameDetail = JsonMapper.parseMap(reply);
			if (gameDetail != null) {
				// Only replies whose code entry equals 1000 are cached, so any other reply is
				// requested again next time.
				if (((Integer) gameDetail.get("code")) == 1000) {
					CommonUtils.putPreference(
							activity,
							"homegamedetail" + activity.activityId,
							reply, String.class);
				}
			}
		} else {
			System.out.println(json);
			gameDetail = JsonMapper.parseMap(json);
		}
		return gameDetail;
	}
}
