/*
 * Shows one activity's details from a map passed in the intent: a cover image, a ViewPager of
 * three text pages and a paged picture list loaded by a RequestManager. initViews inflates the
 * content layout on its own, and initData wires the tab, pager, retry and scroll listeners.
 * initListeners fills the pages, starts the first picture request and only then attaches the
 * content to the scroll view. Every request, first and later, uses the same
 * DetailPicturesCallback, and loadMore advances offset before reusing it.
 */
package com.galneza.ty.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.common.request.RequestManager;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.view.activity.PictureAdapter;
import com.galneza.ty.view.more.MoreBaseActivity;
import com.galneza.ty.view.my.MyScrollView;
import com.galneza.ty.view.waterfall.NoScrollLazyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivitiesDetail extends MoreBaseActivity {

	ActivitiesDetail activity;
	HashMap detail;
	int activityId;
	Bundle args;
	PictureAdapter pictureAdapter;
	String cacheKey;
	ImageView coverImage;
	TextView tabRules;
	TextView tabIntro;
	List pageItems = new ArrayList();
	/**
	 * Holds the three pages, which are built in initListeners and also added to pageViews.
	 */
	TextView[] tabViews = new TextView[3];
	List pageViews = new ArrayList();
	ViewPager pager;
	android.support.v4.view.PagerAdapter tabPagerAdapter = new DetailTabPagerAdapter(this);
	LinearLayout contentView;
	LayoutInflater inflater;
	int offset = 0;
	/**
	 * Starts at 15, but resetPaging sets it to 5, so pages after a reset are smaller. loadMore
	 * uses whichever value is current.
	 */
	int pageSize = 15;
	int total = 0;
	DetailPicturesCallback picturesCallback;
	Handler handler = new DetailHandler(this);
	RequestManager loader;
	/**
	 * Five label prefixes, of which initListeners uses the first four.
	 */
	String labels[] = new String[] { "活动时间:", "活动地点:", "奖励办法:", "参赛要求:", "活动合作方:" };
	boolean isRefresh = false;
	boolean isFirstLoad = true;
	NoScrollLazyScrollView lazyScroll = null;
	boolean loading = false;
	boolean canLoad = true;
	View errorView = null;
	MyScrollView scrollView;

	/**
	 * Items are cleared only on a refresh, so other resets keep what is already shown.
	 */
	static void resetPaging(ActivitiesDetail detail) {
		detail.offset = 0;
		detail.pageSize = 5;
		detail.total = 0;
		if (detail.isRefresh)
			detail.pageItems.clear();
	}

	/**
	 * Also makes the error view visible. showErrorLoading only swaps the inner parts and leaves
	 * the view's own visibility as it is.
	 */
	static void showErrorMessage(ActivitiesDetail detail, String message) {
		if (detail.errorView != null) {
			detail.errorView.setVisibility(View.VISIBLE);
			TextView messageView = (TextView) detail.errorView.findViewById(R.id.loadmore_message);
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
			((LinearLayout) detail.errorView.findViewById(R.id.loadmore_loading_layout)).setVisibility(View.GONE);
		}
	}

	static void showErrorLoading(ActivitiesDetail detail) {
		if (detail.errorView != null) {
			((LinearLayout) detail.errorView.findViewById(R.id.loadmore_loading_layout)).setVisibility(View.VISIBLE);
			((TextView) detail.errorView.findViewById(R.id.loadmore_message)).setVisibility(View.GONE);
		}
	}

	@Override
	public final void initViews() {
		activity = this;
		args = getIntent().getExtras();
		inflater = LayoutInflater.from(this);

		scrollView = (MyScrollView) this.findViewById(R.id.detail_scroll);
		// Inflated with no parent, so its child views are looked up on contentView rather than on
		// the activity. It is attached to the scroll view in initListeners.
		contentView = (LinearLayout) inflater.inflate(
				R.layout.activities_detail_content, null);
		pager = (ViewPager) contentView.findViewById(R.id.detail_pager);
		coverImage = (ImageView) contentView.findViewById(R.id.detail_pic);
		errorView = contentView.findViewById(R.id.detail_pager_error_layout);
		// 顶部标签
		tabIntro = (TextView) contentView.findViewById(R.id.detail_intro);
		tabRules = (TextView) contentView.findViewById(R.id.detail_rules);
		lazyScroll = (NoScrollLazyScrollView) contentView
				.findViewById(R.id.detail_lazy_scroll);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void initData() {
		// 点击重试
		errorView.setOnClickListener(new DetailRetryClickListener(this));
		// 页面滑动监听
		pager.setOnPageChangeListener(new DetailPageChangeListener(this));
		tabIntro.setOnClickListener(new DetailTabTwoClickListener(this));
		tabRules.setOnClickListener(new DetailTabOneClickListener(this));
		scrollView.setOnTouchListener(new ActivitiesDetailTouchListener(this));
		scrollView.setOnRefreshListener(new ActivitiesDetailRefreshListener(this));
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void initListeners() {
		loader = new RequestManager(this);
		cacheKey = this.getSessionId();
		// A missing extra or map entry ends in an exception here. Activity_ID must be stored as an
		// Integer for the unboxing cast to work.
		detail = (HashMap) args.getSerializable("activityDetail");
		HashMap activities = (HashMap) detail.get("res");
		activityId = (Integer) activities.get("Activity_ID");
		// Joins the start and end times with 至 between them.
		String time = (String) activities.get("Activity_TimeBegin") + "至"
				+ (String) activities.get("Activity_TimeOver");
		// Page 0 is empty and page 1 holds the detail text. Page 2 holds the time, address and
		// award lines and ends with the requirements label, with no value after it.
		String tabs[] = new String[] {
				"",// 默认第一个为空
				(String) activities.get("Activity_Detail"),
				labels[0] + time + "\n" + labels[1]
						+ activities.get("Activity_Address") + "\n" + labels[2]
						+ activities.get("Activity_Award") + "\n" + labels[3] };
		// 加载图片
		CommonUtils.loadImage(activity, coverImage,
				(String) activities.get("Activity_BreviaryImg"),
				R.drawable.list_default_image);
		// 取得TextView
		for (int i = 0; i < 3; i++) {
			// Each page is a plain TextView with 5-pixel padding on every side.
			tabViews[i] = new TextView(this);
			tabViews[i].setPadding(5, 5, 5, 5);
			tabViews[i].setText(tabs[i]);
			pageViews.add(tabViews[i]);
		}
		// The adapter is set only after pageViews holds all three pages.
		pager.setAdapter(tabPagerAdapter);
		picturesCallback = new DetailPicturesCallback(this);
		// 显示进度条
		CommonUtils.showProgressDialog(activity);
		// The same DetailPicturesCallback instance is passed to every request, here and in loadMore.
		loader.execute(picturesCallback);
		// 添加滑动显示内容
		scrollView.addContentView(contentView);// 添加内容
	}

	/**
	 * Worked example: with total 12 and pageSize 5, offset goes 0, 5, 10, then stops because 15 is
	 * not below 12. While total is still 0 nothing loads. offset moves before the request is
	 * issued, and no further page is asked for until that request has finished.
	 */
	public final void loadMore() {
		if (!loading && offset + pageSize < total) {
			loading = true;
			offset += pageSize;
			// 显示加载进度条
			CommonUtils.showLoadingMessage(activity, "正在加载...");
			loader.execute(picturesCallback);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activities_detail);
		initAll();
	}
}
