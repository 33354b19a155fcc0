/*
 * Shows a paged list of activities in two modes, all entries or the signed-in user's favorites,
 * chosen by a radio group. Every load goes through loadPage, which runs ActivityPageTask and
 * ActivityPageHandler on a TaskRunner with the current cache key and page. The footer helpers swap
 * the load-more row between a spinner and a message and keep the loading and footerShown flags in
 * step with it. Mode switches, pull-to-refresh through ActivitiesHandler, and resumes reset page
 * to 0 and clear items before reloading. Favorites need a non-empty session id; without one the
 * login screen opens and no reload happens.
 */
package com.galneza.ty.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.ty.R;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.ImageLoader;
import com.galneza.ty.common.util.PullDownRefreshListView;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.view.more.MoreBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesActivity extends MoreBaseActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Set to this only in initListeners. keepActivity, loadPage and the toast in onCheckedChanged
	 * pass it on, so they depend on initListeners having run first.
	 */
	ActivitiesActivity activity;
	RadioGroup radioGroup;
	private RadioButton allRadio;
	PullDownRefreshListView listView = null;

	/**
	 * Cache key of the mode in use, either cacheKeyAll or cacheKeyFavorite. Both are filled in
	 * initListeners, so this is empty until then.
	 */
	String currentKey = "";
	private String cacheKeyAll = "";
	private String cacheKeyFavorite = "";

	int page = 0;
	int pageSize = 5;
	int total = 0;
	int offset = 0;
	int keepFlag;

	ImageLoader imageLoader;
	private LayoutInflater inflater;
	String title = "";

	boolean favoritesMode = false;
	boolean refreshing = false;
	View footerView = null;
	boolean footerShown = false;
	boolean loading = false;
	List items = new ArrayList();
	ArrayList itemList = new ArrayList();
	/**
	 * Set when the favorites tab was tapped without a session, so onResume can switch back to the
	 * all tab when the user returns.
	 */
	boolean pendingLogin = false;
	boolean pendingReload = false;
	private int resumeCount = 0;

	Handler handler = new ActivitiesHandler(this);
	AbsListView.OnScrollListener scrollListener = new ActivitiesScrollListener(this);
	AdapterView.OnItemClickListener itemClickListener = new ActivitiesItemClickListener(this);
	ActivityListAdapter adapter;

	/**
	 * Hides the spinner, shows the text and sets loading to false, so scroll-driven paging may ask
	 * again. It does nothing while footerView is still null, which it is until initViews.
	 */
	static void showFooterMessage(ActivitiesActivity activity, String message) {
		if (activity.footerView != null) {
			TextView messageView = (TextView) activity.footerView.findViewById(R.id.loadmore_message);
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
			((LinearLayout) activity.footerView.findViewById(R.id.loadmore_loading_layout)).setVisibility(View.GONE);
			activity.loading = false;
		}
	}

	static void showFooterLoading(ActivitiesActivity activity) {
		if (activity.footerView != null) {
			((LinearLayout) activity.footerView.findViewById(R.id.loadmore_loading_layout)).setVisibility(View.VISIBLE);
			((TextView) activity.footerView.findViewById(R.id.loadmore_message)).setVisibility(View.GONE);
			activity.loading = true;
		}
	}

	static void markReloadPending(ActivitiesActivity activity) {
		activity.pendingReload = true;
	}

	/**
	 * Adds the footer only when the list has no footer at all, so repeated calls never stack a
	 * second copy.
	 */
	static void showFooter(ActivitiesActivity activity) {
		if (activity.listView != null) {
			if (activity.listView.getFooterViewsCount() == 0)
				activity.listView.addFooterView(activity.footerView);
			activity.footerShown = true;
		}
	}

	/**
	 * The key is the app name plus a string resource, and the handler receives the tapped image
	 * view.
	 */
	final void keepActivity(int id, ImageView imageView) {
		String key = CommonUtils.getAppName(activity) + activity.getResources().getString(R.string.activities_info);
		new TaskRunner()
				.execute(activity, new KeepActivityTask(this, id, key), new KeepToggleHandler(this, imageView));
	}

	final void loadPage(String cacheKey, int offset) {
		new TaskRunner()
				.execute(activity, new ActivityPageTask(this, offset, cacheKey), new ActivityPageHandler(this, cacheKey, offset));
	}

	final void removeFooter() {
		if (listView != null) {
			if (listView.getFooterViewsCount() > 0)
				listView.removeFooterView(footerView);
			footerShown = false;
			loading = false;
		}
	}

	final void clearCache() {
		SharedPreferences prefs = getSharedPreferences(CommonUtils.PREFS_NAME, Context.MODE_PRIVATE);
		int totalCount = prefs.getInt(cacheKeyAll + "Total", 0);
		// Worked numbers with pageSize 5: a total of 12 gives 12/5 = 2, so keys 0 to 2 are
		// removed. A total of 10 divides evenly and gives 10/5 - 1 = 1, so keys 0 and 1 are
		// removed. A total of 0 gives -1 and removes nothing.
		int maxPages = ((totalCount % pageSize) == 0) ? (totalCount / pageSize) - 1 : (totalCount / pageSize);
		SharedPreferences.Editor prefsWriter = prefs.edit();
		for (int index = 0; index <= maxPages; index++)
			prefsWriter.remove(cacheKeyAll + index);
		// commit writes synchronously; the stored Total entry itself is left in place.
		prefsWriter.commit();
	}

	/**
	 * Unlike the all branch of onCheckedChanged, this leaves total, the adapter and the footer
	 * untouched.
	 */
	private void resetAndLoad() {
		favoritesMode = false;
		page = 0;
		currentKey = cacheKeyAll;
		items.clear();
		loadPage(currentKey, page);
	}

	@Override
	public final void initViews() {
		resumeCount++;
		radioGroup = (RadioGroup) findViewById(R.id.activities_radio);
		listView = (PullDownRefreshListView) findViewById(R.id.activities_list);
		listView.setSelector(new ColorDrawable(0));
		allRadio = (RadioButton) findViewById(R.id.activities_btn_all);
		inflater = getLayoutInflater();
		footerView = inflater.inflate(R.layout.listview_loading_more, null);
		imageLoader = new ImageLoader();
	}

	@Override
	public final void initData() {
		radioGroup.setOnCheckedChangeListener(this);
		listView.setRefreshListener(new ActivitiesRefreshListener(this));
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnScrollListener(scrollListener);

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the group's checked id rather than the checkedId argument.
		switch (group.getCheckedRadioButtonId()) {
		case R.id.activities_btn_all: {
			favoritesMode = false;
			page = 0;
			currentKey = cacheKeyAll;
			total = 0;
			items.clear();
			break;
		}
		case R.id.activities_btn_my: {
			if (UserSession.sessionId != null && UserSession.sessionId.length() > 0) {
				favoritesMode = true;
				page = 0;
				currentKey = cacheKeyFavorite;
				total = 0;
				items.clear();
				break;
			} else {
				// Returning here skips the reload below, so the list keeps its previous contents.
				pendingLogin = true;
				openLogin(this);
				Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		}
		if (adapter != null)
			adapter.notifyDataSetChanged();
		// TaskRunner.loading is static and shared. A tab switch sets it true, while the refresh
		// path in ActivitiesHandler sets it false.
		TaskRunner.loading = true;
		// The old footer is removed before the new first page is requested.
		removeFooter();
		loadPage(currentKey, page);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activities);
		initAll();
	}

	@Override
	public void onDestroy() {
		page = 0;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		resumeCount++;
		// Checking the all button changes the group's selection, which runs onCheckedChanged and
		// reloads the all list.
		if (!favoritesMode && pendingLogin) {
			pendingLogin = false;
			allRadio.setChecked(true);
		} else if (!pendingReload && resumeCount == 1) {
			// Reached only when no reload is pending and resumeCount is exactly 1. initViews also
			// raises the count, so a resume right after it sees 2 and skips this, while a later
			// plain resume sees 1 and reloads.
			resetAndLoad();
		}
		// Zeroed on every resume so the next check counts only what happened since this one.
		resumeCount = 0;
		super.onResume();
	}

	@Override
	public final void initListeners() {
		activity = this;
		title = activity.getResources().getString(R.string.activities_default_title);
		cacheKeyAll = CommonUtils.getAppName(activity) + activity.getResources().getString(R.string.activities_info_all);
		cacheKeyFavorite = CommonUtils.getAppName(activity) + activity.getResources().getString(R.string.activities_favorite_info);
		// Cached pages of the all list are dropped only when the network is up, so offline the
		// cache stays available for the load below.
		if (CommonUtils.getNetworkState(activity).isConnected())
			this.clearCache();
		this.resetAndLoad();
	}
}
