/*
 * A three-column waterfall of picture tiles with sort tabs, loaded page by page through
 * TaskRunner. initViews sets up the image loader, column width, cache key and views, and initData
 * attaches the tab listener. initListeners reads the launching extras, which can switch the title
 * and cache key to an activity mode. It then builds the columns and requests page 0. addItems
 * distributes each fetched page over the columns, and reload clears everything and fetches from
 * page 0 again.
 */
package com.galneza.ty.view.my;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.common.util.BitmapUtils;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.ImageLoader;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.upload.UploadConfig;
import com.galneza.ty.view.more.MoreBaseActivity;
import com.galneza.ty.view.waterfall.LazyScrollView;

import java.util.ArrayList;
import java.util.HashMap;

public class WinWorksActivity extends MoreBaseActivity {

	/**
	 * 活动获奖作品
	 * 
	 */

	WinWorksActivity self;

	Bundle extras;

	private LinearLayout columnContainer;

	private Display display;
	ArrayList columns;

	int columnCount = 3, pageLimit = 30, // 页面尺寸
			loadedCount = 0, pageStart = 0;

	/**
	 * Static and shared by all instances. In activity mode initListeners replaces it before the
	 * first load, and reload later uses whatever value it holds.
	 */
	public static String cacheKey;
	ArrayList items = new ArrayList(), pendingList;

	/**
	 * A tenth of UploadConfig.screenHeight. For example, a height of 1920 gives 192.
	 */
	int pageSize;

	/**
	 * Stays 0 unless the extras supply fk_activityID, because getInt returns 0 for a missing key.
	 */
	int activityId = 0;

	ImageView pendingImage = null;
	private TextView titleView;

	private int columnWidth;

	RadioGroup tabGroup;

	boolean isActivityMode = false;

	ImageLoader imageLoader;

	// 把新的一页作品依次排进各列
	static void addItems(WinWorksActivity activity, int start, ArrayList list) {
		activity.items.addAll(list);
		// Restarts at 0 on every call, so five entries fill columns 0, 1, 2, 0 and 1.
		int nextColumn = 0;
		for (int i = start; i < list.size() + start; i++) {
			int column;
			if (nextColumn >= activity.columnCount) {
				column = 0;
			} else {
				column = nextColumn;
			}
			HashMap item = (HashMap) activity.items.get(i);
			nextColumn = column + 1;
			RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(
					activity).inflate(R.layout.waterfall_item, null);
			ImageView image = (ImageView) itemLayout.findViewById(R.id.imgeView);
			Button praiseButton = (Button) itemLayout.findViewById(R.id.numberbtn);
			image.setOnClickListener(new WinWorksImageClickListener(activity, i));
			((LinearLayout) activity.columns.get(column)).addView(itemLayout);
			// Each entry must carry IsPraise and UserPicture_Poll. A missing key makes toString
			// throw.
			if (item.get("IsPraise").toString().equals("1")) {
				praiseButton.setEnabled(true);
			} else {
				praiseButton.setEnabled(false);
			}
			praiseButton.setText(item.get("UserPicture_Poll").toString());
			String imagePath = (String) item.get("UserPicture_BreviaryImg");
			if (imagePath != null) {
				String imageUrl = CommonUtils.getFullAppName(activity)
						+ imagePath;
				image.setTag(imageUrl);
				Drawable drawable = activity.imageLoader.loadDrawable(activity,
						imageUrl, new WinWorksImageCallback(activity, image));
				// A null return shows the defaultpicture placeholder at column scale until the
				// callback supplies the image.
				if (drawable == null) {
					activity.setScaledBitmap(image, BitmapFactory
							.decodeResource(activity.getResources(), R.drawable.defaultpicture));
				} else {
					activity.setScaledBitmap(image,
							BitmapUtils.drawableToBitmap(drawable));
				}
			}
		}
		// Runs WinWorksScrollRunnable 300 ms after the page's tiles are added.
		activity.scrollView.postDelayed(new WinWorksScrollRunnable(activity), 300);
	}

	/**
	 * items and the column views are cleared together, so the next addItems start index of 0
	 * matches the list.
	 */
	final void reload() {
		pageStart = 0;
		loadedCount = 0;
		items.clear();
		int columnsize = columns.size();
		for (int i = 0; i < columnsize; i++) {
			LinearLayout column = (LinearLayout) columns.get(i);
			column.removeAllViews();
		}
		loadData(pageStart, cacheKey);
	}

	/**
	 * initViews sets this to 7 again.
	 */
	public int levelId = 7;



	/**
	 * Needs columnWidth from initViews. Unlike its counterpart in MyGoodActivity, it does not
	 * start a load.
	 */
	private void initColumns() {
		scrollView = (LazyScrollView) findViewById(R.id.scrollview);
		scrollView.init();
		scrollView.setOnScrollListener(new WinWorksLazyScrollListener(this));
		columnContainer = (LinearLayout) findViewById(R.id.container);
		columns = new ArrayList();
		int count = columnCount;
		while (count-- > 0) {
			LinearLayout column = new LinearLayout(this);
			LinearLayout.LayoutParams columnParameters = new LinearLayout.LayoutParams(
					columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			column.setOrientation(LinearLayout.VERTICAL);
			column.setLayoutParams(columnParameters);
			columns.add(column);
			columnContainer.addView(column);
		}

	}
	LazyScrollView scrollView;

	@SuppressWarnings("unchecked")
	final void loadData(int pageStart, String cacheKey) {

		// self must already be set, which initViews does.
		new TaskRunner().execute(self, new WinWorksPageLoader(this, pageStart,
				cacheKey), new WinWorksHandler(this, pageStart));
	}

	/**
	 * Keeps the aspect ratio at the column width. An 800x1200 bitmap in a 360 column gets a height
	 * of 1200*360/800 = 540.
	 */
	public final void setScaledBitmap(ImageView img, Bitmap source) {
		int height = source.getHeight(), width = source.getWidth();
		ViewGroup.LayoutParams lp = img.getLayoutParams();
		lp.height = height * columnWidth / width;
		img.setLayoutParams(lp);
		img.setImageBitmap(source);
	}

	@Override
	public void initViews() {
		super.initViews();
		self = this;
		// init image loader
		imageLoader = new ImageLoader();
		pageSize = UploadConfig.screenHeight / 10;
		cacheKey = CommonUtils.getAppName(self)
				+ self.getResources().getString(R.string.win_work);
		display = getWindowManager().getDefaultDisplay();
		// For example, a display width of 1080 gives 360 per column.
		columnWidth = display.getWidth() / columnCount;
		tabGroup = (RadioGroup) findViewById(R.id.tabs);

		titleView = (TextView) findViewById(R.id.yellowtext);
		levelId = 7;
	}

	@Override
	public void initData() {
		super.initData();
		tabGroup.setOnCheckedChangeListener(new SortCheckListener(this));
	}

	@Override
	public void initListeners() {
		super.initListeners();
		extras = getIntent().getExtras();
		// Extras can be absent, so both reads check for null first.
		if (extras != null)
			activityId = extras.getInt("fk_activityID");
		// Only the action value activitysActivity switches to activity mode, which changes the
		// title and cache key.
		if (extras != null && extras.getString("action") != null
				&& extras.getString("action").equals("activitysActivity")) {
			isActivityMode = true;
			titleView.setText("参赛作品");
			activityId = extras.getInt("fk_activityID");
			cacheKey = CommonUtils.getAppName(self)
					+ self.getResources().getString(R.string.win_work_act);
		}

		// Runs after the cache key is final, so the first request uses the activity-mode key when
		// it applies.
		initColumns();
		loadData(pageStart, cacheKey);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.winwork);
		// setContentView must come first, because the init methods look views up by id.
		initAll();
	}

	@Override
	protected void onResume() {
		// Happens once per reloadNeeded with a non-empty session, and rebuilds the list from page 0.
		if (reloadNeeded && UserSession.sessionId != null
				&& UserSession.sessionId.length() > 0) {
			reload();
			reloadNeeded = false;
		}
		super.onResume();
	}

}
