/*
 * Root tab host with five tabs, added in tabTags order and each shown through an Activity intent;
 * a RadioGroup of five buttons drives switching through TabCheckListener. onCreate takes the home
 * data from the homePic extra or from ConfigLoader, and reloads the session id from preferences.
 * It also publishes the TabHost on the application as mainTabHost and passes the home data on to
 * HomeActivityNew. onResume can re-check the radio button for the current tab and applies a
 * tabindex extra. A request 1015 result launches PaipaiUpload with the collected image paths.
 */
package com.galneza.ty.view.more;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.galneza.ty.R;
import com.galneza.ty.application.BeatifulCityApplication;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.ConfigLoader;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.view.ActivitiesActivityNew;
import com.galneza.ty.view.home.HomeActivityNew;
import com.galneza.ty.view.home.HomeListData;
import com.galneza.ty.view.my.MyActivityNew;
import com.galneza.ty.view.paipai.PaipaiActivity;
import com.galneza.ty.view.paipai.PaipaiUpload;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TabsActivity extends TabActivity {
	TabHost tabHost; // 主TAB界面控制
	ConfigLoader configLoader;
	RadioGroup tabGroup;
	int selectedTab;
	SharedPreferences prefs;
	Bundle extras;
	private HomeListData homeData;
	/**
	 * tabTags and tabButtonIds are parallel arrays: index 2, for example, is "paipai" and
	 * radio_button2.
	 */
	String[] tabTags = { "home", "activity", "paipai", "my", "more" };
	private Integer[] tabButtonIds = { R.id.radio_button0, R.id.radio_button1, R.id.radio_button2,
			R.id.radio_button3, R.id.radio_button4 };
	boolean needsRefresh = false;
	/**
	 * Each 1015 result appends here and nothing in this class clears the list, so the whole list
	 * goes to PaipaiUpload each time.
	 */
	List imagePaths = new ArrayList();
	String rootDir = CommonUtils.getCachePath();
	String cacheDir = rootDir + "/" + CommonUtils.PREFS_NAME + "/";

	RadioGroup.OnCheckedChangeListener tabCheckListener = new TabCheckListener(this);

	/**
	 * 添加对应主页面的标签
	 */
	private void addTab(String tag, Class activityClass, Bundle extras) {
		Intent intent = null;
		// The extras parameter shadows the field; a null one adds no extras to the tab intent.
		if (extras == null) {
			intent = new Intent(this, activityClass);
		} else {
			intent = new Intent(this, activityClass).putExtras(extras);
		}
		tabHost.addTab(tabHost
				.newTabSpec(tag)
				.setIndicator(tag)
				.setContent(
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, and only request code 1015 is handled.
		if (resultCode == RESULT_OK) {
			File photoFile;
			switch (requestCode) {
			// 拍照
			case 1015:
				// The capture is read from temp.jpg in cacheDir, which is fixed at construction as
				// the cache path, "/", PREFS_NAME and a trailing "/".
				photoFile = new File(cacheDir, "temp.jpg");
				imagePaths.add(photoFile.getAbsolutePath());
				Bundle bundle = new Bundle();
				bundle.putSerializable("list", (Serializable) imagePaths);
				Intent intent = new Intent(this, PaipaiUpload.class)
						.putExtras(bundle);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabs);
		((BeatifulCityApplication) getApplication()).addActivity(this);
		tabGroup = (RadioGroup) findViewById(R.id.tab_menu);
		configLoader = new ConfigLoader();
		// Launch extras are kept in a field because onResume reads tabindex from them later.
		extras = getIntent().getExtras();
		// The launching intent must carry extras; a missing homePic extra falls back to the cached home
		// data.
		homeData = (HomeListData) extras.getSerializable("homePic");
		if (homeData == null) {
			homeData = configLoader.load(TabsActivity.this);
		}
		// 重写事件处理【处理单选】
		tabGroup.setOnCheckedChangeListener(tabCheckListener);
		prefs = getSharedPreferences(CommonUtils.PREFS_NAME, MODE_PRIVATE);
		// Restores the static session id before any tab activity is created.
		UserSession.sessionId = prefs.getString("sessionid", "");
		/** 初始化加载 HOME 页面 */
		tabHost = getTabHost();
		((BeatifulCityApplication) getApplication()).mainTabHost = tabHost; // 数据交换
		// 设置引用页面
		Bundle extras = new Bundle();
		// This extras is a new local Bundle that shadows the field, so the launch extras stay
		// intact for onResume.
		extras.putSerializable("homePic", homeData);
		addTab(tabTags[0], HomeActivityNew.class, extras); // tag, activity, extra
		addTab(tabTags[1], ActivitiesActivityNew.class, null);
		addTab(tabTags[2], PaipaiActivity.class, null);
		addTab(tabTags[3], MyActivityNew.class, null);
		addTab(tabTags[4], MoreActivity.class, null);
	}

	@Override
	protected void onResume() {
		// needsRefresh starts false and is not set in this class. When it is true, the radio
		// button is re-synced to the tab the TabHost shows, keeping the previous selectedTab if no
		// tag matches.
		if (needsRefresh) {
			String currentTabTag = tabHost.getCurrentTabTag();
			for (int i = 0; i < tabTags.length; i++) {
				if (tabTags[i].equals(currentTabTag)) {
					selectedTab = i;
					break;
				}
			}
			RadioButton activeButton = ((RadioButton) findViewById(tabButtonIds[selectedTab]));
			activeButton.setChecked(true);
		}
		// 5 is a sentinel outside the valid indices 0 to 4; tabindex 3, for example, checks
		// radio_button3. The extras never change here, so this repeats on every resume.
		int targetTab = extras.getInt("tabindex", 5);
		if (targetTab != 5) {
			tabGroup.check(tabButtonIds[extras.getInt("tabindex")]);
		}
		super.onResume();
	}
}
