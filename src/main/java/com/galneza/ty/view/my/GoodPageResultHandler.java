/*
 * Handles the message that carries one fetched MyGoodActivity page, a ParamMap stored under "key".
 * Code 1000 records Total into loadedCount and passes a non-empty res list to
 * MyGoodActivity.addItems with this page's offset. Any other code may clear the session, always
 * closes the activity, and for the exact expired text also clears the stored user session.
 */
package com.galneza.ty.view.my;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class GoodPageResultHandler extends Handler {
    /** 上下文. */
    final MyGoodActivity activity;
    /** 获取第几页*/
    private final int pageIndex;

    /** 构造函数. */
    GoodPageResultHandler(final MyGoodActivity activity,int pageIndex) {
        super();
        this.activity = activity;
        this.pageIndex = pageIndex;
    }
    
    @Override
    public void handleMessage(final Message msg) {
		/**后台最新数据*/
        Map map  = ((ParamMap) msg.getData().getSerializable(
                "key")).getData();
        // A ParamMap with no data shows a no-data toast, dismisses the progress dialog and returns
        // without changing the activity's counts or items.
        if (map == null) {
			Toast.makeText(activity.self, "暂无数据", Toast.LENGTH_SHORT).show();
			// 隐藏进度框
			if (TaskRunner.progressDialog != null) {
				TaskRunner.progressDialog.dismiss();
			}
			return;
        }
            if((Integer)map.get("code")==1000){
            	activity.loadedCount =(Integer) map.get("Total");
            	// A Total of zero or less only shows a toast; the res list below is still read.
            	if(activity.loadedCount<=0){
            		Toast.makeText(activity.self, "没有赞过的照片", Toast.LENGTH_SHORT).show();
            	}
            	try{
            		activity.pendingList= (ArrayList<HashMap<String,Object>>)map.get("res");
                    // Only a non-empty list is passed to addItems along with this page's
                    // index.
                    if(activity.pendingList.size() > 0) {
                        MyGoodActivity.addItems(activity, pageIndex, activity.pendingList);
                    }             
            	}catch(Exception e){
            		// 隐藏进度框
        			if (TaskRunner.progressDialog != null) {
        				TaskRunner.progressDialog.dismiss();
        			}
            		e.printStackTrace();
            	}
            }else{
            	// Error responses must carry des; without it this line throws.
            	String des = map.get("des").toString();
            	if(des.contains("未登录")){
            		Toast.makeText(activity, "该账号在另一地点登陆，请重新登陆", Toast.LENGTH_SHORT).show();
            		activity.clearSession();
            	}
            	// The activity closes on every code other than 1000, whatever des says.
            	activity.finish();	
                // Only this exact text clears the stored user session through CommonUtils.
                if(des.equals("登陆过期,请重新登陆！")){
                	CommonUtils.clearUserSession(activity.self);
                }
            }
            
            super.handleMessage(msg);
    }
}
