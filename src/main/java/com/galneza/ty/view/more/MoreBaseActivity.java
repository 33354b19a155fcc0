/*
 * Shared base for the app's FragmentActivity pages. Session state lives in the static
 * UserSession.sessionId: onResume reloads it from the PREFS_NAME preferences, clearSession wipes
 * it and its stored copies, and getSessionId treats ids of one character or less as absent. On the
 * four main tab pages, back is a two-press exit: the first press toasts, sets exitPending and
 * queues a delayed message to ExitPendingHandler, and a second press while pending exits the app;
 * onPause drops the pending state. onCreate records screen metrics into UploadConfig and installs
 * StrictMode policies.
 */
package com.galneza.ty.view.more;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galneza.ty.R;
import com.galneza.ty.application.BeatifulCityApplication;
import com.galneza.ty.common.model.Viewport;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.upload.UploadConfig;
import com.galneza.ty.view.ActivitiesActivityNew;
import com.galneza.ty.view.LoginActivity;
import com.galneza.ty.view.LogoActivity;
import com.galneza.ty.view.home.HomeActivityNew;
import com.galneza.ty.view.my.MyActivityNew;

public class MoreBaseActivity extends FragmentActivity {
	public static Boolean reloadNeeded = false;
	SharedPreferences prefs;
	Button exitButton;
	boolean exitPending = false;
	/**
	 * Built with this activity; receives the what=1 message queued 2000 ms after a first back
	 * press.
	 */
	Handler exitHandler = new ExitPendingHandler(this);

	/**
	 * 记录 sessionid，为 null 时清空（置为空串，与 clearSession 相同）
	 */
	public static void saveSessionId(Object value) {
		if (value == null) {
			UserSession.sessionId = "";
		} else {
			UserSession.sessionId = value.toString();
		}
	}

	/**
	 * 重置退出确认状态
	 */
	final void resetExitPending() {
		exitPending = false;
	}

	/**
	 * Returns null for a null id or one of length 0 or 1; after saveSessionId(null), for example,
	 * the stored empty id comes back as null.
	 */
	public static String getSessionId() {
		return (UserSession.sessionId != null && UserSession.sessionId.length() > 1) ? UserSession.sessionId
				: null;
	}

	/**
	 * 登录页面
	 */
	public void LoginBtn(View v) {
		// The View parameter lets a layout bind this through android:onClick; the view itself is
		// not used.
		Intent loginIntent = new Intent(this, LoginActivity.class);
		startActivity(loginIntent);
	}

	/**
	 * Only the Intent uses context; the activity is always started from this activity.
	 */
	public final void openLogin(Context context) {
		Intent loginIntent = new Intent(context, LoginActivity.class);
		startActivity(loginIntent);
	}

	/**
	 * With mainTab true, context, clazz and bundle are ignored and the application's showMainTab
	 * is called. Otherwise clazz is started, carrying the bundle's extras when a bundle is given.
	 */
	public final void navigate(Context context, @SuppressWarnings("rawtypes") Class clazz,
			Bundle bundle, boolean mainTab) {
		if (!mainTab) {
			if (bundle == null) {
				Intent intent = new Intent(context, clazz);
				startActivity(intent);
			} else {
				Intent intent = new Intent(context, clazz);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		} else {
			BeatifulCityApplication appState = ((BeatifulCityApplication) getApplication());
			appState.showMainTab();
		}
	}

	/**
	 * Empty hooks that subclasses override as needed.
	 */
	public void initViews() {

	}

	public void initData() {

	}

	public void initListeners() {

	}

	/**
	 * 返回事件
	 */
	public void goBack(View v) {
		finish();
	}

	/**
	 * Views are found first, so data and listener setup can use the widgets already looked up.
	 */
	public final void initAll() {
		initViews();
		initData();
		initListeners();
	}

	/**
	 * 加载sessionid
	 */
	public final void loadSession() {
		prefs = getSharedPreferences(CommonUtils.PREFS_NAME, MODE_PRIVATE);
		// A missing sessionid key yields an empty id, which getSessionId reports as null.
		UserSession.sessionId = prefs.getString("sessionid", "");
	}

	/**
	 * 清除成功登陆信息
	 */
	public final void clearSession() {
		UserSession.sessionId = "";
		SharedPreferences preferences = getSharedPreferences(
				CommonUtils.PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove("User_Code");
		editor.remove("sessionid");
		// commit writes synchronously, so both keys are gone from disk before clearSession
		// returns.
		editor.commit();
	}

	/**
	 * 全局退出事件
	 */
	@Override
	public void onBackPressed() {
		// 现在只允许显示主界面四个tab的界面输出通知
		if (this instanceof HomeActivityNew
				|| this instanceof ActivitiesActivityNew
				|| this instanceof MyActivityNew || this instanceof MoreActivity) {
			// A second press while exitPending is still true closes the whole app through the
			// application object.
			if (exitPending) {
				((BeatifulCityApplication) getApplication()).exitApp();
			} else {
				// 判断是否已经登录, 已经登录则点击直接退出
				if (this instanceof MyActivityNew) {
					// On MyActivityNew, a visible btn_exit makes back finish just this page, with
					// no prompt.
					exitButton = (Button) findViewById(R.id.btn_exit);
					if (exitButton.getVisibility() == View.VISIBLE) {
						finish();
						return;
					}
				}
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				exitPending = true;
				Message msg = new Message();
				msg.what = 1;
				// The delayed message reaches ExitPendingHandler after 2000 ms; onPause also
				// clears exitPending if the page is left first.
				exitHandler.sendMessageDelayed(msg, 2000);
			}
		} else {
			// Every page other than the four tabs keeps the default back behaviour.
			super.onBackPressed();
		}
	}

	/**
	 * 使用 StrictMode机制检测 程序中在主线程中进行的耗时操作。
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((BeatifulCityApplication) getApplication()).addActivity(this);

		// 取得屏幕尺寸
		Viewport viewport = CommonUtils.getScreenInfo(this);

		// Screen height, width and dpi go into these fields as named.
		UploadConfig.screenHeight = viewport.getHeight();

		UploadConfig.screenWidth = viewport.getWidth();

		// The int cast drops any fractional part of the density value.
		UploadConfig.screenDensityDpi = (int)viewport.getDensityDpi();
		// Disk reads, disk writes and network access on the main thread are only logged.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads()
				.detectDiskWrites()
				.detectNetwork()
				.penaltyLog().build());
		// Leaked SQLite or closeable objects are logged and then kill the process, because of
		// penaltyDeath.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects()
				.detectLeakedClosableObjects().penaltyLog().penaltyDeath()
				.build());

	}

	/**
	 * 页面销毁事件
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 页面有显示转隐藏事件
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the page cancels a half-finished double press, so coming back needs two presses
		// again.
		exitPending = false;
	}

	/**
	 * 页面隐藏转显示事件
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after super.onResume and overwrites the static id from preferences each time any
		// page resumes.
		loadSession();
	}

	/**
	 * 应用离开事件
	 */
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		
		// Sets the application's userLeftApp on every page but LogoActivity; this class's own
		// reloadNeeded field is not touched.
		if (!(this instanceof LogoActivity)) {
			BeatifulCityApplication.userLeftApp = true;
		}
	}
}
