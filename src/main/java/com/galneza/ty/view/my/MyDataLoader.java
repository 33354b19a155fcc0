/*
 * Background task that posts User_ID, the page index and the page size as a form to the activity's
 * baseUrl. It parses the JSON reply into a map and returns that map wrapped in a ParamMap.
 */
package com.galneza.ty.view.my;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.net.HttpUtil;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.CommonUtils;

/**
 * Loads the current page of user data from the server.
 */
final class MyDataLoader implements BackgroundTask {
    final MyActivity activity;
    private final int pageIndex;

    MyDataLoader(MyActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    private ParamMap fetchPage() {
        ParamMap paramMap = null;
        List params = new ArrayList();
        params.add(new BasicNameValuePair("User_ID", String.valueOf(activity.userId)));
        params.add(new BasicNameValuePair("PageIndex", String.valueOf(pageIndex)));
        params.add(new BasicNameValuePair("Count", String.valueOf(activity.pageSize)));

        // If the request or the parsing throws, the stack trace is printed and null is returned.
        try {
            String response = HttpUtil.postForm(activity.baseUrl, params);
            CommonUtils.logDebug("联网执行。。。。");
            // The parsed map is also written straight to activity.resultMap here, as well as being
            // returned.
            activity.resultMap = JsonMapper.parseMap(response);
            paramMap = new ParamMap(activity.resultMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramMap;
    }

    @Override
    public Object execute() {
        return fetchPage();
    }
}
