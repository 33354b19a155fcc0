/*
 * Loads a paged activity list through a RequestManager that runs a single PageResultCallback, and
 * shows a progress dialog before the first request. The footer helpers switch the load-more row
 * between spinner and message and keep loading and footerShown in step with it. The retry handler
 * resets all paging state and then runs the same callback again.
 */
package com.galneza.ty.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.common.request.RequestManager;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.PullDownRefreshListView;
import com.galneza.ty.view.activity.ActivityListAdapter;
import com.galneza.ty.view.more.MoreBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesActivityNew extends MoreBaseActivity {

	List items = new ArrayList();
	ActivityListAdapter adapter;
	private LayoutInflater inflater;
	PullDownRefreshListView listView;
	View footerView = null;
	ActivitiesActivityNew activity;
	RequestManager requestManager;
	/**
	 * Created once in initListeners and reused by every request, retries included.
	 */
	PageResultCallback loadCallback;
	RelativeLayout retryLayout;

	int page = 0;
	int pageSize = 5;
	int total = 0;

	boolean footerShown = false;
	boolean loading = false;
	int rowCount = 0;
	boolean refreshing = false;
	int firstNewRow = 0;
	boolean firstLoad = true;
	boolean requesting = false;
	String sessionId;

	Handler handler = new RefreshHandler(this);
	AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);
	AdapterView.OnItemClickListener itemClickListener = new LoadMoreItemListener(this);

	/**
	 * Hides the spinner, shows the text and clears loading. Nothing happens while footerView is
	 * null, which it is before initViews.
	 */
	static void showFooterMessage(ActivitiesActivityNew activity, String message) {
		if (activity.footerView != null) {
			TextView messageView = (TextView) activity.footerView.findViewById(R.id.loadmore_message);
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
			((LinearLayout) activity.footerView.findViewById(R.id.loadmore_loading_layout)).setVisibility(View.GONE);
			activity.loading = false;
		}
	}

	static void showFooterLoading(ActivitiesActivityNew activity) {
		if (activity.footerView != null) {
			((LinearLayout) activity.footerView.findViewById(R.id.loadmore_loading_layout)).setVisibility(View.VISIBLE);
			((TextView) activity.footerView.findViewById(R.id.loadmore_message)).setVisibility(View.GONE);
			activity.loading = true;
		}
	}

	/**
	 * firstLoad is forced to true here, so items are always cleared; clearFirstLoad sets it back
	 * to false.
	 */
	final void resetState() {
		firstLoad = true;
		if (firstLoad)
			items.clear();
		removeFooter();
		page = 0;
		// pageSize returns to its initial value of 5.
		pageSize = 5;
		total = 0;
		firstNewRow = 0;
		// With adapter set to null, code that checks it sees no adapter until a new one is
		// assigned.
		adapter = null;
	}

	final void removeFooter() {
		if (listView != null) {
			if (listView.getFooterViewsCount() > 0)
				listView.removeFooterView(footerView);
			footerShown = false;
			loading = false;
		}
	}

	/**
	 * Adds the footer only if the list has none, so repeated calls do not stack copies.
	 */
	static void showFooter(ActivitiesActivityNew activity) {
		if (activity.listView != null) {
			if (activity.listView.getFooterViewsCount() == 0)
				activity.listView.addFooterView(activity.footerView);
			activity.footerShown = true;
		}
	}

	static void clearFirstLoad(ActivitiesActivityNew activity) {
		activity.firstLoad = false;
	}

	@Override
	public final void initViews() {
		activity = this;
		inflater = getLayoutInflater();
		footerView = inflater.inflate(R.layout.listview_loading_more, null);
		retryLayout = (RelativeLayout) findViewById(R.id.error_layout);
		listView = (PullDownRefreshListView) findViewById(R.id.listview);
	}

	@Override
	public final void initData() {
		listView.setRefreshListener(new ReloadCallback(this));
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnScrollListener(scrollListener);
	}

	@Override
	public final void initListeners() {
		requestManager = new RequestManager(this);
		sessionId = this.getSessionId();
		// The dialog is shown before the request is issued.
		CommonUtils.showProgressDialog(activity);
		loadCallback = new PageResultCallback(this);
		requestManager.execute(loadCallback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		initAll();
	}

	/**
	 * Takes a View so it matches the signature Android requires for a layout onClick handler. It
	 * resets the paging state, hides the error layout and reissues the same callback.
	 */
	public void onclickListenerReload(View view) {
		this.resetState();
		retryLayout.setVisibility(View.GONE);
		requestManager.execute(loadCallback);
	}
}
