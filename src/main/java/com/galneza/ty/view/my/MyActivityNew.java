/*
 * Shows a user's space as a scrolling page. A header view holding the background, avatar, sex
 * icon, remark and a tab bar is inflated and placed inside MyScrollView, and a second tab bar in
 * the activity layout takes over once the page scrolls past the user info block. Data comes from
 * RequestManager running MyActivityCallback and is paged by offset, pageSize and totalCount, while
 * both tab groups share one checked listener. The own space is filled from saved preferences, and
 * another user's space from the intent's UserInfoModel extra. A new background goes through
 * PhotoPicker, and a crop result sets pageState to 4 before running the request again.
 */
package com.galneza.ty.view.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.common.request.RequestManager;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.MyLinearlayoutListView;
import com.galneza.ty.common.util.PhotoPicker;
import com.galneza.ty.common.util.RoundAngleImageView;
import com.galneza.ty.common.util.ScrollChangeListener;
import com.galneza.ty.upload.UploadConfig;
import com.galneza.ty.view.activity.JoinedActivityAdapter;
import com.galneza.ty.view.activity.DateListAdapter;
import com.galneza.ty.view.activity.PhotoAdapter;
import com.galneza.ty.view.model.UserInfoModel;
import com.galneza.ty.view.more.MoreBaseActivity;
import com.galneza.ty.view.waterfall.NoScrollLazyScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyActivityNew extends MoreBaseActivity implements
		ScrollChangeListener {
	/**
	 * Static, so every instance shares it; set in initListeners and checked by onBgChange.
	 */
	static boolean loggedIn = false;
	MyActivityNew activity;
	UserInfoModel userInfo;
	Button loginButton;
	TextView spaceTitle;
	LinearLayout headerView;
	ImageView bgImage, sexIcon;
	RoundAngleImageView avatarImage;
	MyScrollView scrollView;
	private LayoutInflater layoutInflater;
	private Bundle extras;
	private Resources resources;
	RequestManager dataLoader;
	int userId;
	TextView remarkText;
	String userRemark;
	SharedPreferences userPrefs;
	SharedPreferences.Editor prefsEditor;
	MyActivityCallback dataCallback;
	DateListAdapter waterfallAdapter;
	JoinedActivityAdapter joinedAdapter;
	String tempPhotoName = "temp.jpg", bgImageName = "beijing.jpg";
	String rootDir = CommonUtils.getCachePath();
	String picDir = rootDir + "/" + CommonUtils.cacheSubDir + "/";
	/**
	 * Height of the user info block, measured in onWindowFocusChanged; it stays 0 until then.
	 */
	private int headerHeight;
	int cropRatioX = (UploadConfig.screenWidth - 60) / 10;
	int cropRatioY = UploadConfig.screenHeight * 3 / 100;
	FrameLayout headerTabBar, stickyTabBar;
	RelativeLayout userInfoLayout;
	NoScrollLazyScrollView lazyScrollView;
	MyLinearlayoutListView listView;
	RadioGroup tabGroupInner, tabGroupOuter;
	int[] tabButtonIds = { R.id.tab_weibo, R.id.tab_album, R.id.tab_audio,
			R.id.tab_activity };
	/**
	 * Set to 4 after a background crop, before the request runs again.
	 */
	int pageState = 2;
	List items = new ArrayList();
	File tempFile;
	View footerView = null;
	/**
	 * The initial pageSize is 2, while resetList sets it to 3.
	 */
	int offset = 0, pageSize = 2, totalCount = 0;
	boolean refreshing = false;
	boolean needsClear = false;
	boolean allLoaded = false;
	PhotoPicker photoPicker;
	Handler handler = new MyActivityNewHandler(this);
	PhotoAdapter imageAdapter;
	RadioGroup.OnCheckedChangeListener checkedListener = new MyNewCheckedListener(
			this);

	/**
	 * These footer helpers only swap visibility and keep no shown or loading flags.
	 */
	void showFooterMessage(String message) {
		if (footerView != null) {
			TextView messageView = (TextView) footerView
					.findViewById(R.id.footerMessage);
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
			((LinearLayout) footerView.findViewById(R.id.footerProgress))
					.setVisibility(View.GONE);
		}
	}

	void showFooterLoading() {
		if (footerView != null) {
			((LinearLayout) footerView.findViewById(R.id.footerProgress))
					.setVisibility(View.VISIBLE);
			((TextView) footerView.findViewById(R.id.footerMessage))
					.setVisibility(View.GONE);
		}
	}

	@Override
	public final void initViews() {
		super.initViews();
		activity = this;
		// MyScrollView supplies the addContentView method and the scroll and refresh hooks used
		// later.
		scrollView = (MyScrollView) this.findViewById(R.id.my_scroll_view);

		layoutInflater = getLayoutInflater();
		footerView = layoutInflater.inflate(R.layout.footer_view, null);
		userInfo = new UserInfoModel();
		loginButton = (Button) this.findViewById(R.id.my_login_btn);
		spaceTitle = (TextView) this.findViewById(R.id.space_title);
		resources = getResources();
		userPrefs = getSharedPreferences(CommonUtils.cacheSubDir, Context.MODE_PRIVATE);
		prefsEditor = userPrefs.edit();

		// Inflated without a parent; initListeners adds it to scrollView.
		headerView = (LinearLayout) layoutInflater.inflate(
				R.layout.person_header_view, null);
		sexIcon = (ImageView) headerView.findViewById(R.id.my_user_sex);
		bgImage = (ImageView) headerView.findViewById(R.id.my_bg_image);
		bgImage.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));

		avatarImage = (RoundAngleImageView) headerView
				.findViewById(R.id.my_avatar_image);
		remarkText = (TextView) headerView.findViewById(R.id.remark_text);
		headerTabBar = (FrameLayout) headerView.findViewById(R.id.header_bar);
		stickyTabBar = (FrameLayout) this.findViewById(R.id.sticky_bar);

		tabGroupInner = (RadioGroup) headerView.findViewById(R.id.tab_group);
		// headerView is not attached yet, so this lookup can only find the tab_group in the
		// activity layout, not the one inside the header.
		tabGroupOuter = (RadioGroup) this.findViewById(R.id.tab_group);

		userInfoLayout = (RelativeLayout) headerView
				.findViewById(R.id.my_header_view);
		listView = (MyLinearlayoutListView) headerView
				.findViewById(R.id.list_view);

		lazyScrollView = (NoScrollLazyScrollView) headerView
				.findViewById(R.id.lazy_scroll_view);

		// The footer layout serves as the list's header, so its message and progress views are
		// what showFooterMessage and showFooterLoading change.
		listView.setHeader(footerView);
	}

	@Override
	public final void onScrollChanged(int scrollY) {
		// Example: with headerHeight 400, a scrollY of 450 hides the header's tab bar and shows
		// the sticky one, and scrolling back to 399 reverses this. While headerHeight is still 0,
		// every scroll position shows the sticky bar.
		if (scrollY >= headerHeight) {
			headerTabBar.setVisibility(View.INVISIBLE);
			stickyTabBar.setVisibility(View.VISIBLE);
		} else {
			headerTabBar.setVisibility(View.VISIBLE);
			stickyTabBar.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void initData() {
		super.initData();

		listView.setHeaderClickListener(new MyNewLoadMoreListener(this));
		scrollView.setScrollListener(this);

		// Both groups share one listener, so a tab change from either the header bar or the sticky
		// bar is handled the same way.
		tabGroupInner.setOnCheckedChangeListener(checkedListener);

		tabGroupOuter.setOnCheckedChangeListener(checkedListener);

		scrollView.setOnTouchListener(new MyActivityTouchListener(this));
		scrollView.setOnRefreshListener(new MyNewRefreshCallback(this));
	}

	@Override
	public final void initListeners() {
		super.initListeners();
		scrollView.addContentView(headerView);
		dataLoader = new RequestManager(this);
		dataCallback = new MyActivityCallback(this);
		extras = getIntent().getExtras();

		// Own space: a session exists and there are no extras.
		if (getSessionId() != null && extras == null) {
			loginButton.setVisibility(View.GONE);
			loggedIn = true;
			// SharedPreferences.getInt throws ClassCastException when the ID was saved as text, so
			// the fallback parses the string form.
			try {
				userId = userPrefs.getInt("User_ID", 0);
			} catch (Exception e) {
				userId = Integer.valueOf(userPrefs.getString("User_ID", null));
				e.printStackTrace();
			}
			userRemark = CommonUtils.toNonEmptyString(userPrefs.getString(
					"User_Mark", ""));
			remarkText.setText(userRemark != null ? userRemark : "");
			userInfo.setSex(userPrefs.getInt("User_Sex", 1));
			// Sex 1 shows the boy icon; any other value shows the girl icon.
			sexIcon.setBackgroundResource(userPrefs.getInt("User_Sex", 1) == 1 ? R.drawable.boy
					: R.drawable.girl);
			CommonUtils.loadImage(activity, bgImage,
					userPrefs.getString("User_beijingBreviaryImg", ""),
					R.drawable.my_bg);
			CommonUtils.loadImage(activity, avatarImage,
					userPrefs.getString("User_touxiangBreviaryImg", ""),
					R.drawable.head);
		} else {
			// Signed out with no extras: there is no user to show.
			userInfo = extras == null ? null : (UserInfoModel) extras.getSerializable("UserInfoModel");
			loggedIn = false;
			if (userInfo != null) {
				userId = userInfo.getUserId();
				// Another user's space: 返回 and the back key close it.
				findViewById(R.id.btn_exit).setVisibility(View.VISIBLE);
				spaceTitle.setText(userInfo.getNickname() + "的空间");
				remarkText
						.setText(userInfo.getSignature() != null ? userInfo
								.getSignature() : "");
				sexIcon.setBackgroundResource(userInfo.getSex() == 1 ? R.drawable.boy
						: R.drawable.girl);
				CommonUtils
						.loadImage(activity, bgImage, userInfo.getBackground(), R.drawable.my_bg);
				CommonUtils
						.loadImage(activity, avatarImage, userInfo.getAvatar(), R.drawable.head);
			}
		}
		// The first request starts here, after the user fields are filled.
		CommonUtils.showProgressDialog(activity);
		dataLoader.execute(dataCallback);
	}

	protected final void resetList() {
		offset = 0;
		pageSize = 3;
		totalCount = 0;
		// needsClear decides whether old rows are dropped, while paging always restarts at offset
		// 0 with pageSize 3.
		if (needsClear) {
			items.clear();
		}
	}

	/**
	 * Moves to the next page; the caller starts the request.
	 */
	static void loadMore(MyActivityNew activity) {
		activity.offset += activity.pageSize;
	}

	public final void loadNextPage() {
		// Example with pageSize 2 and totalCount 5: offset 0 moves to 2, then 2 moves to 4. At
		// offset 4 the check 6 < 5 fails, so no request follows. allLoaded also stops paging.
		if (offset + pageSize < totalCount && !allLoaded) {
			offset += pageSize;
			CommonUtils.showProgressDialog(activity);
			dataLoader.execute(dataCallback);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// photoPicker is assigned only in onBgChange, which requires the own space, so codes
			// 1015 and 1016 depend on an earlier background pick.
			switch (requestCode) {
			case 1015:
				File tempFile = new File(picDir, tempPhotoName);
				photoPicker.cropImage(Uri.fromFile(tempFile));
				break;
			case 1016:
				Uri uri = data.getData();
				photoPicker.cropImage(uri);
				break;
			case 1017:
				if (data != null) {
					// handleCropResult receives the background file name and the result intent;
					// pageState 4 then applies to the request started next.
					tempFile = photoPicker.handleCropResult(bgImageName, data);
					pageState = 4;
					dataLoader.execute(dataCallback);
				}
				break;
			case 777:
				// Only the model is replaced; the header views keep their current contents.
				userInfo = (UserInfoModel) data.getSerializableExtra("UserInfoModel");
				break;
			default:
				break;
			}
		}
	}

	public void onBgChange(View v) {
		// Only the own space can change its background; each pick gets a new picker with the crop
		// ratios.
		if (loggedIn) {
			photoPicker = new PhotoPicker(activity, cropRatioX, cropRatioY);
			photoPicker.showPicker();
		}
	}

	public void onBgHeadChange(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spae2);
		initAll();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Heights are known only after layout, so the height is read on every focus change rather
		// than in initViews.
		headerHeight = userInfoLayout.getHeight();
	}
}
