/*
 * Password-recovery screen: it prefills the phone from the "User_Phone" extra, checks the entry
 * and the network when verify is tapped, then runs PasswordResetTask through TaskRunner with
 * PasswordResetHandler taking the result. The static currentActivity is the shared handle that the
 * close listener, the task and the handler use to reach this screen, so it is set at the start of
 * onCreate. A touch outside the focused EditText hides the soft keyboard.
 */
package com.galneza.ty.view.login;

import android.app.Activity;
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
import com.galneza.ty.common.util.TaskRunner;

public class FindPwdActivity extends Activity implements View.OnClickListener {

	// 定义个全局静态变量 用于关闭当前界面
	static FindPwdActivity currentActivity = null;
	// 验证按钮
	Button ensureButton;
	//电话号码，默认值为空
	String phoneNumber = "";
	// 电话输入框
	EditText phoneET = null;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the first event of a gesture is checked, so the keyboard is hidden once per touch;
		// the event still goes to super so views receive it.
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
		// 获取输入框的值
		phoneNumber = phoneET.getText().toString().trim();
		// 校验框内输入手机号格式是否正确
		boolean result = CommonUtils.isValidPhone(phoneNumber);
		// 如果不正确提示信息
		if (!result) {
			// A bad number stops here, before any network check or request.
			Toast.makeText(currentActivity, "请输入合法的手机号", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// 判断是否有网络
		if (!CommonUtils.getNetworkState(this).isConnected()) {
			CommonUtils.showNoNetworkToast(this);
			return;
		}
		// 发起找回密码请求
		TaskRunner taskRunner = new TaskRunner();
		BackgroundTask task = new PasswordResetTask(this);
		Handler updateHandler = new PasswordResetHandler(this);
		// The task does the request and its returned ParamMap reaches PasswordResetHandler; this
		// method returns at once.
		taskRunner.execute(currentActivity, task, updateHandler);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		setContentView(R.layout.c_find_password);
		// Each new instance replaces the static handle, so the helper classes always act on the
		// latest screen.
		currentActivity = this;
		// 取得电话号码
		phoneNumber = getIntent().getStringExtra("User_Phone");
		// 初始化控件
		phoneET = (EditText) findViewById(R.id.findphoneEt);
		// 将用户输入的电话号码放置到输入框中
		phoneET.setText(phoneNumber);
		// 初始化验证按钮
		ensureButton = (Button) findViewById(R.id.btn_find_pwd_find);
		// 验证按钮添加点击事件
		ensureButton.setOnClickListener(this);
		// 初始化关闭按钮
		Button close = (Button) findViewById(R.id.btn_findpwd_back);
		// 关闭按钮点击事件
		close.setOnClickListener(new FindPwdCloseListener(this));
	}

	@Override
	protected void onDestroy() {
		// 销毁当前界面
		finish();
		super.onDestroy();
	}

}
