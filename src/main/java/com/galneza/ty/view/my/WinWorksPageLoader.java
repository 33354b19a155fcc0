/*
 * Background task that builds the form for one page of works: page index, count, an optional
 * session id, the activity id and the level id. It returns the map from
 * PreferenceCache.cacheAndParse wrapped in a ParamMap, which WinWorksHandler then reads.
 */
package com.galneza.ty.view.my;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.request.PreferenceCache;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.common.util.UserSession;

/**
 * Loads the current page of works for WinWorksActivity.
 */
final class WinWorksPageLoader implements BackgroundTask {
    final WinWorksActivity activity;
    private final int pageIndex;
    private final String url;

    WinWorksPageLoader(WinWorksActivity activity, int pageIndex, String url) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.url = url;
    }

    private ParamMap fetchPage() {
        ParamMap paramMap = null;
        try {
            List params = new ArrayList();
            params.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
            // Count comes from activity.pageLimit, the page size that this screen uses.
            params.add(new BasicNameValuePair("Count", String.valueOf(activity.pageLimit)));
            // The session id is added only when it is non-null and non-empty; otherwise the
            // request is sent without it.
            if (UserSession.sessionId != null && UserSession.sessionId.length() > 0) {
                params.add(new BasicNameValuePair("User_SessionID", UserSession.sessionId));
            }
            params.add(new BasicNameValuePair("fk_activityID", String.valueOf(activity.activityId)));
            // The level of the chosen tab is sent as fk_levelID.
            params.add(new BasicNameValuePair("fk_levelID", String.valueOf(activity.levelId)));

            Map map = PreferenceCache.cacheAndParse(activity.self, url, params);
            paramMap = new ParamMap(map);
        } catch (Exception e) {
            e.printStackTrace();
            if (TaskRunner.progressDialog != null) {
                TaskRunner.progressDialog.dismiss();
            }
        }
        return paramMap;
    }

    @Override
    public Object execute() {
        return fetchPage();
    }
}
