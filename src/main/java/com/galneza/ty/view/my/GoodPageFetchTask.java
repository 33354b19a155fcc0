/*
 * Builds the paging request for one MyGoodActivity page and obtains the parsed response through
 * PreferenceCache.cacheAndParse, using the activity context and apiUrl. execute returns that
 * response wrapped in a ParamMap, or null when the call fails.
 */
package com.galneza.ty.view.my;

import com.galneza.ty.common.request.PreferenceCache;
import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.common.util.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class GoodPageFetchTask implements BackgroundTask {
    /** 上下文. */
    final MyGoodActivity activity;
    /** 获取第几页*/
    private final int pageIndex;
    /** 请求的API */
    private final String apiUrl;

    /** 构造函数. */
    GoodPageFetchTask(final MyGoodActivity activity,
    		final int pageIndex,final String apiUrl) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.apiUrl =  apiUrl;
    }

    /**
     * Sends PageIndex as this task's offset and Count as the activity's pageSize. For example,
     * offset 40 with pageSize 20 asks for the next 20 items from 40.
     */
    private ParamMap fetchPage() {
        ParamMap paramMap = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("PageIndex",pageIndex+""));
            params.add(new BasicNameValuePair("Count",activity.pageSize+""));
            // The session id is added only when it is non-null and non-empty and activity.loading
            // is false; otherwise the request goes without it.
            if (UserSession.sessionId!=null&&UserSession.sessionId.length()>0&&!activity.loading)
            	params.add(new BasicNameValuePair("User_SessionID",UserSession.sessionId));
            try{
            	Map map = PreferenceCache.cacheAndParse(activity.self, apiUrl, params);
            	
	            paramMap =  new ParamMap(map);
            }catch(Exception e){
            	paramMap = null;
            	e.printStackTrace();
            	if (TaskRunner.progressDialog != null) {
    				TaskRunner.progressDialog.dismiss();
    			}
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return paramMap;
    }

    @Override
    public Object execute() {
        return fetchPage();
    }
}
