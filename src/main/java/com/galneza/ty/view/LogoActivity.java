/*
 * Splash screen that finishes at once if the application flag says the user left. Otherwise it
 * posts message 12 to LogoHandler after two seconds. On first run initViews shows a guide and
 * stores that it was seen. On later runs initApp records the device brand, loads upload settings
 * and screen size, and starts HomeDataTask. openHomeOrRetry then opens TabsActivity with the
 * loaded home data, or shows a retry dialog when no data arrived.
 */
package com.galneza.ty.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;

import com.galneza.ty.R;
import com.galneza.ty.application.BeatifulCityApplication;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.ConfigLoader;
import com.galneza.ty.common.util.GuideLauncher;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.upload.UploadConfig;
import com.galneza.ty.view.home.HomeListData;
import com.galneza.ty.view.more.MoreBaseActivity;
import com.galneza.ty.view.more.TabsActivity;

public class LogoActivity extends MoreBaseActivity {

	SharedPreferences guidePrefs;
	SharedPreferences.Editor prefsEditor;
	static LogoActivity instance = null;
	String homeDataUrl = "";
	ConfigLoader configLoader = null;
	boolean firstRun = true;
	/**
	 * Static and read by openHomeOrRetry; it stays null until something stores the loaded data.
	 */
	static HomeListData homeData = null;
	private int welcomeImages[] = new int[]{
			R.drawable.guide_one,R.drawable.guide_two,R.drawable.guide_three
	};
	int dotImages[] = new int[] { R.drawable.splash,
			R.drawable.highlights_splash };

	Handler handler = new LogoHandler(this);

	// 首页数据未取到时询问是否重试，否则进入主页
	static void openHomeOrRetry(LogoActivity activity) {
		if (homeData == null) {
			new AlertDialog.Builder(activity).setTitle("提示")
					.setMessage("数据加载出错，是否重新加载？")
					.setPositiveButton("确定", new RetryConfirmListener(activity))
					.setNegativeButton("取消", new RetryCancelListener(activity)).show();
		} else {
			if (TaskRunner.progressDialog != null) {
				TaskRunner.progressDialog.dismiss();
			}
			try {
				// Waits one second on the calling thread before starting the next screen.
				Thread.sleep(1000L);
			} catch (InterruptedException error) {
				error.printStackTrace();
			}
			Intent intent = new Intent(activity, TabsActivity.class);
			// If TabsActivity is already in the task, the activities above it are closed.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			// The data is passed under the key homePic, and this screen finishes afterwards.
			bundle.putSerializable("homePic", homeData);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	final void loadConfig() {
		configLoader = new ConfigLoader();
		try {
			SharedPreferences prefs = CommonUtils.getPreferences(this);
			UploadConfig.uploadEnabled = prefs.getBoolean(
					"UPLOADJKFLAG", false);
			UploadConfig.uploadSize = prefs.getFloat("UPLOADSIZE",
					0);
			Display display = this.getWindowManager().getDefaultDisplay();
			//屏幕宽度
			UploadConfig.screenWidth = display.getWidth();
			//屏幕高度
			UploadConfig.screenHeight = display.getHeight();
		} catch (final Exception error) {
			// 第一次运行软件
			CommonUtils.putPreference(this, "FIRSTRUN", true, Boolean.class);
			error.printStackTrace();
		}
		// Runs whether or not reading the settings failed; a failure above also sets FIRSTRUN to
		// true.
		loadHomeData();
	}

	@Override
	public final void initViews() {
		// 首次启动导航页信息
		guidePrefs = getSharedPreferences("LogoActivity", Context.MODE_PRIVATE);
		// 编辑数据
		prefsEditor = guidePrefs.edit();
		// The field's initial value of true is used as the default, so a fresh install shows the
		// guide.
		firstRun = guidePrefs.getBoolean("isfirstNew", firstRun);
		// 第一次运行软件
		if (firstRun) {
			// initApp is not called on this path; the guide receives the handler instead.
			new GuideLauncher(this, dotImages).show(welcomeImages, handler);
			firstRun = false;
			prefsEditor.putBoolean("isfirstNew", firstRun);
			prefsEditor.commit();
		} else {
			initApp();// 初始化APP启动展示页面
		}
	}

	protected final void initApp() {
		try {
			UploadConfig.brand = CommonUtils.getBrand();
		} catch (Exception error) {
			error.printStackTrace();
		}
		CommonUtils.logDebug("品牌" + UploadConfig.brand);
		instance = this;
		homeDataUrl = CommonUtils.getAppName(instance)
				+ instance.getResources().getString(R.string.default_version);
		//载入配置文件
		loadConfig();
	}

	/**
	 * load the home pages list data.
	 */
	final void loadHomeData() {
		TaskRunner taskExecutor = new TaskRunner();
		taskExecutor.execute(instance, new HomeDataTask(this),
				new HomeDataHandler(this));
	}

	@Override
	public void onBackPressed() {
		// Cleared so the next onCreate does not finish at once. The pending start is dropped, so
		// the app does not open its main screen after the user left.
		BeatifulCityApplication.userLeftApp = false;
		handler.removeMessages(12);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		if (BeatifulCityApplication.userLeftApp == true) {
			finish();
		} else {
			handler.sendEmptyMessageDelayed(12, 2000);
		}
	}
}
