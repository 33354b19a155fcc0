/*
 * Handles the profile-update reply. With no data it shows a connect-to-network toast; otherwise it
 * shows the server's "des", and on code 1000 hands the "res" map to
 * ChangeUserDataActivity.saveUserInfo. It then returns the activity's userInfo under
 * "UserInfoModel" with RESULT_OK and finishes the screen through the static instance.
 */
package com.galneza.ty.view.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galneza.ty.common.model.ParamMap;

import java.util.Map;

/**
 * @ClassName: UserInfoHandler.java  
 * @Description: 用户资料请求的结果回调
 *
 */
final class UserInfoHandler extends Handler {

	/* 所属的Activity */
	final ChangeUserDataActivity activity;
	
	UserInfoHandler(ChangeUserDataActivity activity) {

		
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		Bundle data = msg.getData();
		ParamMap paramMap = (ParamMap) data.getSerializable("key");
		
		Map resultData = paramMap.getData();
		
		if (resultData == null) {	//如果没获取到数据,弹出提示
			Toast.makeText(ChangeUserDataActivity.instance, "请联网获取数据", Toast.LENGTH_SHORT).show();
		} else {
			
			//返回码
			int resultCode = (Integer) resultData.get("code");
			String message = resultData.get("des").toString();
			
			//返回提示
			Toast.makeText(ChangeUserDataActivity.instance, message,Toast.LENGTH_SHORT).show();
			
			if (resultCode == 1000) {	//请求到了数据
				
				/* 获得返回的用户数据 */
				Map data2 = (Map) resultData.get("res");
				
				//用返回的数据更新用户资料
				ChangeUserDataActivity.saveUserInfo(activity, data2);
				
				/* 返回给此页面的上一个页面 */
				Intent intent = new Intent();
				// Placed after saveUserInfo, so any change it makes to activity.userInfo is in the
				// returned extra.
				intent.putExtra("UserInfoModel", activity.userInfo);
				/* 以下为结果成功码，代表成功返回 */
				activity.setResult(Activity.RESULT_OK, intent);
				
				//结束页面
				ChangeUserDataActivity.instance.finish();
			}

			// Called only when data came back; the no-data branch skips it.
			super.handleMessage(msg);
		}
	}
}
