/*
 * Final registration step: the user enters a nickname and password, which are range-checked and
 * sent with the session id in UserSession through RegisterTask, with RegisterHandler taking the
 * reply. The static saveImage lets RegisterHandler store returned thumbnails locally. The static
 * currentActivity is the handle the task and handler use to reach this screen, and phoneNumber
 * from the "User_Phone" extra is read by the handler to save the account.
 */
package com.galneza.ty.view.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galneza.ty.R;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.ImageLoader;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.common.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RegistThreeActivity extends Activity implements View.OnClickListener {

	//定义一个全局的当前类
	static RegistThreeActivity currentActivity =  null;
	//电话号码
	String phoneNumber = "";
	//昵称
	EditText nicknameInput;
	//密码输入框
	EditText passwordInput = null;
	//密码
	String passwordCode;

	// 获取图片并保存到本地
	static void saveImage(RegistThreeActivity activity, String imageUrl) {
		// Does nothing for a null url, for an image CommonUtils already holds under that url, or
		// when decoding yields no bitmap.
		if (imageUrl != null) {
			// The request path is the full app name followed by the relative image url, while the
			// cache key is the relative url alone.
			String requestPath = "" + CommonUtils.getFullAppName(activity) + imageUrl;
			if (!CommonUtils.existsInCache(imageUrl)) {
				Bitmap bitmap = ImageLoader.decodeSampledBitmap(requestPath, 1);
				if (bitmap != null) {
					CommonUtils.saveBitmapSafely(bitmap, imageUrl);
				}
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// 获得当前得到焦点的View，一般情况下就是EditText
			View v = getCurrentFocus();
			if (CommonUtils.isTouchOutsideEditText(v, ev)) {
				CommonUtils.hideKeyboard(currentActivity,v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击完成
		case R.id.btn_reg3_next:
			passwordCode = passwordInput.getText().toString().trim();
			String name = nicknameInput.getText().toString().trim();
			// A nickname is accepted when it has 1 to 8 characters after trimming; e.g. 9
			// characters is rejected.
			if (name.equals(null) || name.length() <= 0 || name.length() > 8) {
				Toast.makeText(currentActivity, "请输入小于8位的昵称",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// A password is accepted when it has 6 to 15 characters after trimming; e.g. 5 or 16
			// is rejected.
			if (passwordCode.equals(null) || passwordCode.length() < 6
					|| passwordCode.length() > 15) {
				Toast.makeText(currentActivity, "请输入6-15位的密码",
						Toast.LENGTH_SHORT).show();
				return;
			}
			
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// The session id is taken from UserSession at click time, and the password is sent as
			// "User_Code".
			params.add(new BasicNameValuePair("User_SessionID", UserSession.sessionId));
			params.add(new BasicNameValuePair("User_nicheng", name));
			params.add(new BasicNameValuePair("User_Code", passwordCode));

			// 判断是否有网络
			if (!CommonUtils.getNetworkState(this).isConnected()) {
				CommonUtils.showNoNetworkToast(this);
				return;
			}
			// 发起请求
			TaskRunner taskRunner = new TaskRunner();
			BackgroundTask task = new RegisterTask(this,params);
			Handler updateHandler = new RegisterHandler(this);
			taskRunner.execute(currentActivity, task, updateHandler);
			break;
		// 点击关闭
		case R.id.btn_reg3_back:
			// Finishes through the static handle, which is this screen since onCreate set it.
			currentActivity.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		setContentView(R.layout.c_regist_three);
		// Must be set before any click; RegisterTask and RegisterHandler reach the screen only
		// through it.
		currentActivity = this;
		//取得电话号码
        phoneNumber =  getIntent().getStringExtra("User_Phone");
        //昵称
        nicknameInput = (EditText)findViewById(R.id.nickname);
		//密码输入框
		passwordInput = (EditText) findViewById(R.id.passwordEt);
		// 初始化完成按钮
		Button ensureButton = (Button) findViewById(R.id.btn_reg3_next);
		// 完成按钮添加点击事件
		ensureButton.setOnClickListener(this);
		// 初始化关闭按钮
		Button close = (Button) findViewById(R.id.btn_reg3_back);
		// 关闭按钮点击事件
		close.setOnClickListener(this);
	}
}
