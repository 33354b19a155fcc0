/*
 * Login screen that offers phone-and-password login and third-party login through ShareSDK. Phone
 * login checks the fields and, when online, runs PhoneLoginTask with PhoneLoginHandler on a
 * TaskRunner. Third-party login removes any stored authorization and authorizes again, and
 * loginThirdParty then runs ThirdPartyLoginTask the same way. The static instance, set in
 * onCreate, is what these tasks and the keyboard helper receive. The static savedPhone and
 * savedPassword hold the latest entered or stored credentials.
 */
package com.galneza.ty.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.galneza.ty.R;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.view.login.FindPwdActivity;
import com.galneza.ty.view.login.RegistActivity;
import com.galneza.ty.view.more.MoreBaseActivity;

public class LoginActivity extends MoreBaseActivity implements
		View.OnClickListener {

	EditText phoneInput;
	EditText passwordInput;
	Button loginButton = null;
	Button registerButton = null;
	TextView findPwdLink;
	String action;
	Button shareButton = null;
	Dialog progressDialog;
	LinearLayout loginLayoutOne;
	LinearLayout loginLayoutTwo;
	/**
	 * Assigned in onCreate before initAll. Because it is static, it points at the most recently
	 * created login screen.
	 */
	static LoginActivity instance;
	public static String savedPhone = "";
	static String savedPassword = "";
	ThirdPartyLoginHelper thirdPartyHelper;

	// 清除旧授权后重新发起授权
	static void authorizePlatform(Platform platform, PlatformActionListener listener) {
		if (platform != null) {
			// A still-valid earlier authorization is removed first, so authorize runs again
			// instead of reusing it.
			if (platform.isValid()) {
				platform.removeAccount();
			}
			platform.setPlatformActionListener(listener);
			platform.SSOSetting(false);
			platform.authorize();
		}
	}

	/**
	 * Runs on the static instance rather than the activity argument. When offline it only shows a
	 * toast.
	 */
	static void loginThirdParty(LoginActivity activity, String platformName, String userId, String userName) {
		if (!CommonUtils.getNetworkState(activity).isConnected()) {
			CommonUtils.showNoNetworkToast(activity);
		} else {
			new TaskRunner().execute(instance,
					new ThirdPartyLoginTask(activity, platformName, userId, userName),
					new ThirdPartyLoginHandler(activity));
		}
	}

	@Override
	public final void initViews() {
		phoneInput = (EditText) findViewById(R.id.login_user_name_edittext);
		passwordInput = (EditText) findViewById(R.id.login_user_password_edittext);
		loginButton = (Button) findViewById(R.id.userCenter_login_button);
		registerButton = (Button) findViewById(R.id.userCenter_register_button);
		loginLayoutOne = (LinearLayout) findViewById(R.id.login_userCenter_layout_1);
		loginLayoutTwo = (LinearLayout) findViewById(R.id.login_userCenter_layout_2);
		shareButton = (Button) findViewById(R.id.login_share_button);
		findPwdLink = (TextView) findViewById(R.id.login_lostpass_link);
	}

	/**
	 * 隐藏键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked, and the event always goes on to super, so hiding the
		// keyboard never swallows the touch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View focusView = getCurrentFocus();
			if (CommonUtils.isTouchOutsideEditText(focusView, ev)) {
				CommonUtils.hideKeyboard(instance,
						focusView.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public final void initData() {
		findPwdLink.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		loginLayoutOne.setOnClickListener(sinaClickListener);
		loginLayoutTwo.setOnClickListener(qzoneClickListener);
	}

	@Override
	public final void initListeners() {
		progressDialog = CommonUtils.createProgressDialog(this);
		Intent intent = getIntent();
		action = intent.getStringExtra("action");

		// The fields are prefilled only when an action extra is present; without it the static
		// values keep whatever they held before.
		if (action != null) {
			SharedPreferences prefs = getSharedPreferences(
					CommonUtils.PREFS_NAME, Context.MODE_PRIVATE);
			// 用户名
			savedPhone = prefs.getString("User_Email", "");
			// 密码
			savedPassword = prefs.getString("User_Code", "");
			if (savedPhone.length() > 0) {
				phoneInput.setText(savedPhone);
			}
			if (savedPassword.length() > 0) {
				passwordInput.setText(savedPassword);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		instance = this;
		// ShareSDK
		ShareSDK.initSDK(this);
		initAll();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.userCenter_login_button:
			// The trimmed values go into the static fields before any check, so they change even
			// when validation fails.
			savedPassword = passwordInput.getText().toString()
					.trim();
			savedPhone = phoneInput.getText().toString().trim();
			boolean validPhone = CommonUtils
					.isValidPhone(savedPhone);
			// The checks run in order: empty phone, invalid phone, empty password. The first
			// failure shows a toast and stops the click.
			if (savedPhone.length() <= 0) {
				Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			if (!validPhone) {
				Toast.makeText(this, "请检验输入的手机号是否正确",
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (savedPassword.length() <= 0) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			if (!CommonUtils.getNetworkState(this).isConnected()) {
				CommonUtils.showNoNetworkToast(this);
			} else {
				new TaskRunner().execute(instance,
						new PhoneLoginTask(this),
						new PhoneLoginHandler(this));
			}
			break;
		case R.id.login_lostpass_link:// 忘记密码
			// The current phone text, which may be empty, is handed to the password recovery
			// screen.
			savedPhone = phoneInput.getText().toString().trim();
			Intent intent = new Intent(this, FindPwdActivity.class);
			intent.putExtra("User_Phone", savedPhone);
			startActivity(intent);
			break;
		case R.id.userCenter_register_button:
			Intent registerIntent = new Intent(this, RegistActivity.class);
			startActivity(registerIntent);
			break;
		}
	}

	/**
	 * Field initializers run at construction, before onCreate, so these listeners already exist
	 * when initData sets them.
	 */
	View.OnClickListener sinaClickListener = new SinaLoginClickListener(this);
	View.OnClickListener qzoneClickListener = new QZoneLoginClickListener(
			this);

	@Override
	public void onDestroy() {
		// The ShareSDK service started by initSDK in onCreate is stopped right after this call.
		finish();
		// 停止SHAREDSDK的服务
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}
}
