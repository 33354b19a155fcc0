/*
 * A paged list screen that fetches its pages through TaskRunner and manages a loading footer under
 * a PullDownRefreshListView. When the network is connected, initViews removes the cached pages for
 * its key prefix from SharedPreferences, so fresh pages are fetched. It then inflates the footer
 * and finds the list. initData attaches the scroll, item-click and refresh listeners, and
 * initListeners requests the page held in the static pageIndex. The static footer helpers switch
 * the footer between a message and a progress row and keep the footerShown and footerLoading flags
 * in step. Because instance and pageIndex are static, the most recently initialised screen is the
 * one that all of them act on.
 */
package com.galneza.ty.view.my;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.PullDownRefreshListView;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.upload.UploadConfig;
import com.galneza.ty.view.more.MoreBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyEnterActivity extends MoreBaseActivity {

	/**
	 * 我参加的活动列表
	 * 
	 */

	private LayoutInflater inflater;
	/**
	 * Shared by every instance and reset to 0 in initViews. loadPage takes its own pageIndex
	 * parameter, which shadows this field inside that method.
	 */
	static int pageIndex = 0; // 页码
	static int pageSize = 3; // 页面尺寸
	/**
	 * Assigned in initViews. loadPage passes it to TaskRunner as the context, so a page can only
	 * load once initViews has run.
	 */
	static MyEnterActivity instance = null;
	TextView titleView;
	/**
	 * Both are a third of UploadConfig.screenWidth. For example, a width of 1080 gives 360.
	 */
	public static int columnWidth = 0, imageWidth = 0;
	ActivityListAdapter adapter;
	PullDownRefreshListView listView = null;
	/**
	 * Built in initViews from the app name and a string resource. Page caches use this prefix plus
	 * the page number, and the page count uses this prefix plus "Total".
	 */
	String cacheKeyPrefix = "";
	int loadedCount = 0;
	List items = new ArrayList();;
	boolean canLoadMore = true;
	boolean refreshing = false;
	View footerView = null;
	/**
	 * Only addFooter sets this to true. removeFooter and showFooterMessage clear it.
	 */
	boolean footerShown = false;

	/**
	 * Only showFooterLoading sets this to true. showFooterMessage and removeFooter clear it.
	 */
	boolean footerLoading = false;
	int rowCount = 0;

	// 底部显示提示文字，隐藏加载中
	static void showFooterMessage(MyEnterActivity activity, String message) {
		if (activity.footerView != null) {
			TextView messageView = (TextView) activity.footerView
					.findViewById(R.id.last_message);
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
			((LinearLayout) activity.footerView.findViewById(R.id.progress_loading_ly))
					.setVisibility(View.GONE);
			activity.footerShown = false;
			activity.footerLoading = false;
		}
	}

	// 底部显示加载中
	static void showFooterLoading(MyEnterActivity activity) {
		if (activity.footerView != null) {
			((LinearLayout) activity.footerView.findViewById(R.id.progress_loading_ly))
					.setVisibility(View.VISIBLE);
			((TextView) activity.footerView.findViewById(R.id.last_message))
					.setVisibility(View.GONE);
			activity.footerLoading = true;
		}
	}

	/**
	 * Removal is attempted only while the list has at least one footer, so a second call only
	 * resets the flags.
	 */
	static void removeFooter(MyEnterActivity activity) {
		if (activity.listView != null) {
			if (activity.listView.getFooterViewsCount() > 0) {
				activity.listView.removeFooterView(activity.footerView);
			}
			activity.footerShown = false;
			activity.footerLoading = false;
		}
	}

	/**
	 * The footer is added only when the list has none, so repeated calls never stack copies of
	 * footerView.
	 */
	static void addFooter(MyEnterActivity activity) {
		if (activity.listView != null) {
			if (activity.listView.getFooterViewsCount() == 0) {
				activity.listView.addFooterView(activity.footerView);
			}
			activity.footerShown = true;
		}
	}

	/**
	 * The same activity and page number go to both the fetch task and the result handler. The
	 * handler therefore knows which page its data belongs to.
	 */
	final void loadPage(int pageIndex) {
		new TaskRunner().execute(instance, new PageFetchTask(this, pageIndex),
				new PageResultHandler(this, pageIndex));
	}

	@Override
	public void initViews() {
		super.initViews();
		// Must be set first, because the key prefix, the cache and loadPage all go through
		// instance.
		instance = this;
		pageIndex = 0;
		columnWidth = UploadConfig.screenWidth / 3;
		imageWidth = columnWidth;
		cacheKeyPrefix = CommonUtils.getAppName(instance)
				+ instance.getResources().getString(R.string.my_join);
		// When offline, the earlier cached pages are left in place.
		if (CommonUtils.getNetworkState(instance).isConnected()) {
			SharedPreferences cache = instance.getSharedPreferences(
					CommonUtils.cacheSubDir, Context.MODE_PRIVATE);
			// Keys run from prefix+"0" to prefix+count, one per page of pageSize entries. Total
			// 7 with pageSize 3 gives count 2, so keys 0 to 2 are removed. Total 6 gives count
			// 1. Total 0 gives -1, so nothing is removed.
			int total = cache.getInt(cacheKeyPrefix + "Total", 0), count = (total
					% pageSize == 0) ? total / pageSize - 1 : total
					/ pageSize;
			SharedPreferences.Editor editor = cache.edit(); // 获取编辑器
			for (int i = 0; i <= count; ++i) {
				editor.remove(cacheKeyPrefix + i);
			}
			editor.commit(); // 提交修改
		}
		titleView = (TextView) findViewById(R.id.header);
		inflater = getLayoutInflater();
		// Inflated once without a parent. It only appears in the list when addFooter attaches it.
		footerView = inflater.inflate(R.layout.loading_item, null);
		listView = (PullDownRefreshListView) findViewById(R.id.listView1);
	}

	@Override
	public void initData() {
		super.initData();
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(itemClickListener);
		listView.setRefreshListener(new DelayedRefreshCallback(this));
	}

	@Override
	public void initListeners() {
		super.initListeners();
		// TaskRunner.loading is a static flag. It is set before the first page request.
		TaskRunner.loading = true;
		// Requests the page in the static pageIndex, which initViews resets to 0.
		loadPage(pageIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_enter);
		// setContentView must come first, because the init methods look views up by id.
		initAll();
	}

	AdapterView.OnItemClickListener itemClickListener = new LoadMoreClickListener(
			this);

	AbsListView.OnScrollListener scrollListener = new PagingScrollListener(this);

	@Override
	protected void onResume() {
		// Runs once each time reloadNeeded is set while a non-empty session id exists; message 97 is
		// posted after 1 s.
		if (reloadNeeded && UserSession.sessionId != null
				&& UserSession.sessionId.length() > 0) {
			handler.sendEmptyMessageDelayed(97, 1000);
			// Cleared so that later resumes do not post the message again until reloadNeeded is
			// set once more.
			reloadNeeded = false;
		}
		super.onResume();
	}

	/**
	 * The handler that onResume posts message 97 to.
	 */
	Handler handler = new RefreshHandler(this);

}
