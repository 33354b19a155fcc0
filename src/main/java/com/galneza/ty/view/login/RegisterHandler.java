/*
 * Handles the registration reply: the server's "des" is always shown, and on code 1000 the
 * returned session id goes into UserSession. The profile under "res" is then read: thumbnail urls
 * are saved as images through RegistThreeActivity.saveImage, and sex, signature, nickname and user
 * id are written with the session id and phone into the app's SharedPreferences. Last it opens
 * MyActivity; an exception anywhere in that part is printed and skips the rest.
 */
package com.galneza.ty.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.view.my.MyActivity;

import java.util.Map;

/**
 * @ClassName: RegisterHandler.java
 * @Description: 注册结果处理，保存头像和背景小图，并保存用户数据到sharepreferences
 * 
 */
final class RegisterHandler extends Handler {

	/* 所属的Activity */
	final RegistThreeActivity activity;

	RegisterHandler(RegistThreeActivity activity) {

		this.activity = activity;

	}

	@Override
	public final void handleMessage(Message msg) {

		Bundle data = msg.getData();
		// 解析返回的信息
		ParamMap paramMap = (ParamMap) data.getSerializable("key");
		// 获取返回数据
		Map resultData = paramMap.getData();
		// 获取返回码
		int resultCode = (Integer) resultData.get("code");
		// Shown for every code, success or not, before the code is checked.
		String resultDes = resultData.get("des").toString();
		Toast.makeText(RegistThreeActivity.currentActivity, resultDes,
				Toast.LENGTH_SHORT).show();
		if (resultCode == 1000) { // 注册成功 将生成的SESSIONID缓存起来
			// 获取用户会话ID
			UserSession.sessionId = resultData.get("sessionid").toString();
			// 存储用户数据信息
			Map data1 = (Map) resultData.get("res");
			// Everything after this point is inside one try, so a failure skips both the
			// preference save and the move to MyActivity.
			try {
				/* 保存生成的相关图片 */
				String avatarUrl = "";// 头像
				String bgSmallUrl = "";// 背景
				// 保存小图头像
				if (data1.get("User_touxiangBreviaryImg") != null) {
					// 新的头像图片url
					avatarUrl = data1.get("User_touxiangBreviaryImg")
							.toString();
					// 保存图片
					RegistThreeActivity.saveImage(this.activity, avatarUrl);
				}

				// 保存小图背景
				if (data1.get("User_beijingBreviaryImg") != null) {
					// 新的背景图片url
					bgSmallUrl = data1.get("User_beijingBreviaryImg")
							.toString();
					// 保存图片
					RegistThreeActivity.saveImage(this.activity, bgSmallUrl);
				}
				// 性别
				int sex = 0;
				if (data1.get("User_Sex") != null) {
					// The value is parsed from its string form, e.g. "1" gives 1; a missing key
					// leaves 0.
					sex = Integer.valueOf(data1.get("User_Sex")
							.toString());
				}
				// 个性签名
				String individualSignal = "";
				if (data1.get("User_Mark") != null) {
					individualSignal = data1.get("User_Mark").toString();
				}
				// 昵称
				String nickName = "";
				if (data1.get("User_nicheng") != null) {
					nickName = data1.get("User_nicheng")
							.toString();
				}

				// 用户Id
				String userId = data1.get("User_ID").toString();
				UserSession.userId = userId + "";

				// 将以上内容缓存起来
				SharedPreferences sp = RegistThreeActivity.currentActivity
						.getSharedPreferences(CommonUtils.PREFS_NAME,
								Context.MODE_PRIVATE);
				// All the writes below go into one editor and take effect together at commit.
				SharedPreferences.Editor editor = sp.edit();
				// 会话ID
				editor.putString("sessionid",
						UserSession.sessionId);
				// 用户账号
				editor.putString("User_Email", this.activity.phoneNumber);
				// 密码不存入缓存
				editor.remove("User_Code");
				// 用户头像(小图)
				editor.putString("User_touxiangBreviaryImg", avatarUrl);
				// 背景(小图)
				editor.putString("User_beijingBreviaryImg", bgSmallUrl);
				// 性别
				editor.putInt("User_Sex", sex);
				// 个性签名
				editor.putString("User_Mark", individualSignal);
				// 昵称
				editor.putString("User_nicheng", nickName);
				// 用户Id
				editor.putString("User_ID", userId);

				// 保存
				editor.commit();

				// 注册成功后进入我的页面
				Intent intent = new Intent(
						RegistThreeActivity.currentActivity, MyActivity.class);
				RegistThreeActivity.currentActivity.startActivity(intent);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached for every code, including when the try block failed.
		super.handleMessage(msg);
	}
}
