/*
 * Runs on TaskRunner's worker thread and fetches the home reply for homeDataUrl through
 * PreferenceCache, wrapping it in a ParamMap for HomeDataHandler.
 */
package com.galneza.ty.view;

import android.widget.Toast;

import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.request.PreferenceCache;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class HomeDataTask implements BackgroundTask {
	final LogoActivity activity;

	HomeDataTask(LogoActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Object execute() {
		ParamMap pm = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The session is sent only when its id is longer than one character; otherwise the
			// request goes out with no parameters.
			if (UserSession.sessionId != null
					&& UserSession.sessionId.length() > 1) {
				params.add(new BasicNameValuePair("User_SessionID",
						UserSession.sessionId));
			}

			Map result = PreferenceCache.cacheAndParse(LogoActivity.instance,
					activity.homeDataUrl, params);

			pm = new ParamMap(result);
		} catch (Exception e) {
			e.printStackTrace();
			// This runs on TaskRunner's worker thread; the toast and finish belong on the UI thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(LogoActivity.instance, "加载出错", Toast.LENGTH_SHORT)
							.show();
					activity.finish();
				}
			});
		}
		// Null after a failure, which HomeDataHandler treats as already handled.
		return pm;
	}
}
