package com.galneza.ty.view.my;

import android.content.Context;
import android.content.SharedPreferences;

import com.galneza.ty.common.net.HttpUtil;
import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Background task that posts one page request and returns the parsed response wrapped in a
 * ParamMap.
 */
final class PageFetchTask implements BackgroundTask {
    /** 上下文. */
    final MyEnterActivity activity;
    /** 获取第几页*/
    private final int pageIndex;

    /** 构造函数. */
    PageFetchTask(final MyEnterActivity activity,final int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    private ParamMap fetchPage() {
        ParamMap paramMap = new ParamMap(null);
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("User_SessionID",UserSession.sessionId));
            // PageIndex is a start offset that the scroll listener advances by pageSize. Count
            // is the page size.
            params.add(new BasicNameValuePair("PageIndex",pageIndex+""));
            params.add(new BasicNameValuePair("Count",MyEnterActivity.pageSize+""));
            try{
            	String result  = HttpUtil.postForm(activity.cacheKeyPrefix,params);
            	Map map = JsonMapper.parseMap(result);
	            	// Only a response with code 1000 is cached, under cacheKeyPrefix plus the page
	            	// index. PageResultHandler reads that key when a later result has no data.
	            	if (map!=null && (Integer)map.get("code")==1000) {
	            		SharedPreferences.Editor settings = MyEnterActivity.instance.getSharedPreferences(CommonUtils.PREFS_NAME,
	    		                Context.MODE_PRIVATE).edit();
	    		        settings.putString(activity.cacheKeyPrefix+pageIndex,result);
	    		        settings.commit();
	                }
	            // When parseMap returns null, the ParamMap wraps null and the result handler falls
	            // back to the cache. If an exception is thrown, paramMap stays empty the same way.
	            paramMap =  new ParamMap(map);
            }catch(Exception e){
            	e.printStackTrace();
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
