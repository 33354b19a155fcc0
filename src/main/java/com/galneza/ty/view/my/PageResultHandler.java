/*
 * Handles one page result for MyEnterActivity's list. When the live response is missing, it falls
 * back to the SharedPreferences copy PageFetchTask saved for that offset. A pending refresh clears
 * the old items only once data is at hand. Code 1000 then records and caches Total, appends res,
 * manages the footer and binds or repositions the adapter, while other codes clear the session and
 * open login. TaskRunner.loading is set true at the end of every path that runs to the bottom.
 */
package com.galneza.ty.view.my;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class PageResultHandler extends Handler {
    /** 上下文. */
    final MyEnterActivity activity;
    /** 获取第几页*/
    private final int pageIndex;

    /** 构造函数. */
    PageResultHandler(final MyEnterActivity activity,int pageIndex) {
        super();
        this.activity = activity;
        this.pageIndex = pageIndex;
    }
    
    
    @SuppressWarnings("unchecked")
	@Override
    public void handleMessage(final Message msg) {
		/**后台最新数据*/
        Map map  = ((ParamMap) msg.getData().getSerializable(
                "key")).getData();
    	try{
	    	// Without live data, the cached JSON under cacheKeyPrefix + pageIndex is used. If
	    	// nothing is cached, the user is asked to connect, a footer error is shown beyond
	    	// offset 0, and handling stops.
	    	if(map==null){
	    		SharedPreferences settings = MyEnterActivity.instance.getSharedPreferences(CommonUtils.PREFS_NAME, Context.MODE_PRIVATE);
	    		String cached = settings.getString(activity.cacheKeyPrefix+pageIndex, "");
	            map = JsonMapper.parseMap(cached);
	            if(cached.equals("")){
        			Toast.makeText(MyEnterActivity.instance, "请联网获取数据", Toast.LENGTH_SHORT).show();
        			if(pageIndex!=0){
            			MyEnterActivity.showFooterMessage(activity, "网络连接失败");
            		}
        			
        			// 隐藏进度框
        			if (TaskRunner.progressDialog != null) {
        				TaskRunner.progressDialog.dismiss();
        			}
        			return;
	    		}
	    	}
        }catch(Exception e){
        	e.printStackTrace();
        	// 隐藏进度框
			if (TaskRunner.progressDialog != null) {
				// Here the progress dialog reference is also cleared, unlike other dismissals in
				// this file. Processing then continues below with whatever map holds.
				TaskRunner.progressDialog.dismiss();
				TaskRunner.progressDialog = null;
			}
        }
    	
        // refreshing marks a refresh, set by RefreshHandler. Old items are cleared only now that
        // replacement data has arrived.
        if(activity.refreshing){
        	activity.refreshing = false;
			activity.items.clear();
			activity.listView.onRefreshComplete();
		}
            // Cached and live data follow the same path from here, so a cached page is shown
            // exactly as a fresh one.
            if((Integer)map.get("code")==1000){
            	activity.loadedCount =(Integer) map.get("Total");
            	
            	SharedPreferences.Editor settings = MyEnterActivity.instance.getSharedPreferences(CommonUtils.PREFS_NAME, Context.MODE_PRIVATE).edit();
                // Total is cached under cacheKeyPrefix + "Total" next to the per-offset pages.
                settings.putInt(activity.cacheKeyPrefix+"Total",activity.loadedCount);
                settings.commit();
            	// A Total of zero or less shows titleView and returns. This creates no adapter and
            	// skips setting TaskRunner.loading to true.
            	if(activity.loadedCount<=0){
            		// 隐藏进度框
            		if (TaskRunner.progressDialog != null) {
            			TaskRunner.progressDialog.dismiss();
            		}
            		activity.titleView.setVisibility(View.VISIBLE);
            		return;
            	}else{
                	try{
	            		ArrayList<HashMap<String,Object>> packageArray = (ArrayList<HashMap<String,Object>>)map.get("res");
	                    // Items are appended before the empty check, so an empty page adds nothing
	                    // yet still returns early, again before TaskRunner.loading is set.
	                    activity.items.addAll(packageArray);
	                    if(packageArray.size()==0)return;
	                    // If another page remains (offset + pageSize < Total) and the footer is
	                    // hidden, the footer is shown and more data is requested.
	                    if (( pageIndex +  MyEnterActivity.pageSize) < activity.loadedCount && !activity.footerShown) {
	                    	MyEnterActivity.addFooter(activity);
	                    	MyEnterActivity.showFooterLoading(activity);
	                    }
	                    // The adapter is created once over activity.items itself, so later appends
	                    // to that list appear on notifyDataSetChanged.
	                    if(activity.adapter == null ){
	                    	activity.adapter = new ActivityListAdapter(MyEnterActivity.instance, activity.items);
	                    }
	                    // This reads the class-level MyEnterActivity.pageIndex, not this handler's
	                    // pageIndex. At 0 the adapter is bound; otherwise the list selects that
	                    // row, e.g. offset 20 selects row 20.
	                    if(MyEnterActivity.pageIndex == 0){
	            	        activity.listView.setBaseAdapter(activity.adapter);      	
	                    }else{
	                    	activity.listView.setSelection(MyEnterActivity.pageIndex);
	                    }
	                    activity.adapter.notifyDataSetChanged();
	            	}catch(Exception e){
	            		e.printStackTrace();
	            	}
            	}
            }else{
            	// A des containing 未登录 shows a notice, clears the session and opens login. The
            	// exact expired text clears the stored user session and opens login.
            	String des = map.get("des").toString();
            	if(des.contains("未登录")){
            		Toast.makeText(MyEnterActivity.instance, "该账号在另一地点登陆，请重新登陆", Toast.LENGTH_SHORT).show();
            		activity.clearSession();
            		activity.openLogin(activity);
            	}
                if(des.equals("登陆过期,请重新登陆！")){
                	CommonUtils.clearUserSession(MyEnterActivity.instance);
                	activity.openLogin(activity);
                }
            }
        // Only paths that run to here set loading to true; each early return above leaves it as it
        // was.
        TaskRunner.loading = true;
        
        super.handleMessage(msg);
    }
}
