/*
 * First registration step: the user enters a phone number as user name, which is checked for
 * emptiness, phone format and network before SendCodeTask asks the server for a code.
 * SendCodeHandler handles the reply and, on success, calls openRegistTwo, which starts
 * RegistTwoActivity carrying the number. The static currentActivity and userName are the state
 * shared with the task, the handler and RegistCloseListener.
 */
package com.galneza.ty.view.login;

import android.app.Activity;
import android.content.Intent;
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

public class RegistActivity extends Activity implements View.OnClickListener{

	// 全静态变量关闭当前class
	static RegistActivity currentActivity = null;
	// 输入的用户名（手机号）
	static String userName = "";
	// 用户名
	EditText nameET = null;

	// 打开下个窗体
	static void openRegistTwo() {
		// Relies on currentActivity and userName set by onCreate and onClick; both are static, so
		// the newest screen is used.
		Intent intent = new Intent(currentActivity, RegistTwoActivity.class);
		// 将用户名存储到registtwo中的电话号码栏
		intent.putExtra("User_Phone", userName);
		// 打开下一页
		currentActivity.startActivity(intent);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the first event of a gesture is checked; the event is still passed on so views get
		// it.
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

		/* 当点击验证按钮时会获取用户名输入框的值,并验证输入的手机号是否合法 */
		userName = nameET.getText().toString().trim();
		long alength = userName.length();
		// 用于界面提示文字展示
		String strText = "";
		// Length is never negative, so this catches only the empty string.
		if (alength <= 0) {
			// 显示没有输入用户名提示信息
			strText = "用户名不能为空";
			Toast.makeText(this, strText, Toast.LENGTH_SHORT).show();
			return;
		}

		boolean result = CommonUtils.isValidPhone(userName);
		if (!result) {
			// 验证手机号码是否合法
			strText = "请检验输入的手机号是否正确";
			Toast.makeText(this, strText, Toast.LENGTH_SHORT).show();
			return;
		}

		// 判断是否有网络
		if (!CommonUtils.getNetworkState(this).isConnected()) {
			CommonUtils.showNoNetworkToast(this);
			return;
		}

		// 获取验证码
		TaskRunner taskRunner = new TaskRunner();
		BackgroundTask task = new SendCodeTask(this);
		Handler updateHandler = new SendCodeHandler(this);
		// Returns at once; SendCodeHandler gets the task's ParamMap when it is done.
		taskRunner.execute(currentActivity, task, updateHandler);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		setContentView(R.layout.c_regist);
		// Must be set before any click, since the task, handler and openRegistTwo all go through
		// it.
		currentActivity = this;
		// 初始化姓名输入框
		nameET = (EditText) findViewById(R.id.registnameEt);
		// 初始化验证按钮
		Button ensureButton = (Button) findViewById(R.id.btn_reg_next);
		// 验证按钮添加点击事件
		ensureButton.setOnClickListener(this);
		// 初始化关闭按钮
		Button close = (Button) findViewById(R.id.btn_reg_back);
		// 关闭按钮点击事件
		close.setOnClickListener(new RegistCloseListener(this));
	}
}
