/*
 * A three-column waterfall of picture tiles, loaded page by page through TaskRunner. onCreate
 * fixes the column width and cache key, and initColumns builds the columns and requests the first
 * page. addItems appends each fetched page to items and puts one inflated tile per entry into the
 * columns in turn. Each tile gets the entry's praise state and count, and a thumbnail scaled to
 * the column width. onResume clears both the data and the tiles, then loads again from page 0.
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
import android.widget.RelativeLayout;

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

public class MyGoodActivity extends MoreBaseActivity {

	/**
	 * 我的作品列表
	 * 
	 */

	MyGoodActivity self;

	Bundle extras;

	private LinearLayout columnContainer;

	private Display display;
	ArrayList columns;

	/**
	 * columnCount sets both the number of column views and the column width, which is the display
	 * width divided by it.
	 */
	int columnCount = 3, pageSize = 30, // 页面尺寸
			loadedCount = 0, pageStart = 0;

	ArrayList items = new ArrayList(), pendingList;

	/**
	 * A tenth of UploadConfig.screenHeight, set in onCreate. For example, a height of 1920 gives
	 * 192.
	 */
	int scrollThreshold;

	LazyScrollView scrollView;

	boolean loading = false;

	/**
	 * Static, so every instance shares the key that was assigned last.
	 */
	public static String cacheKey;

	ImageLoader imageLoader;

	private int columnWidth;

	// 把新的一页作品依次排进各列
	static void addItems(MyGoodActivity activity, int start, ArrayList list) {
		activity.items.addAll(list);
		// Restarts at 0 on every call, so each page begins in the first column. Four entries go to
		// columns 0, 1, 2 and then 0 again.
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
			image.setOnClickListener(new GoodImageClickListener(activity, i));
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
			// Entries without a thumbnail path keep the tile's layout image and never call the
			// loader.
			if (imagePath != null) {
				String imageUrl = CommonUtils.getFullAppName(activity)
						+ imagePath;
				image.setTag(imageUrl);
				Drawable drawable = activity.imageLoader.loadDrawable(activity,
						imageUrl, new GoodImageCallback(activity, image));
				// A null return shows the defaultpicture placeholder at column scale. The callback
				// is handed to the loader for the real image.
				if (drawable == null) {
					activity.setScaledBitmap(image, BitmapFactory
							.decodeResource(activity.getResources(), R.drawable.defaultpicture));
				} else {
					activity.setScaledBitmap(image,
							BitmapUtils.drawableToBitmap(drawable));
				}
			}
		}
		// Runs GoodScrollTopRunnable 300 ms after the whole page of tiles has been added.
		activity.scrollView.postDelayed(new GoodScrollTopRunnable(activity), 300);
	}

	private void initColumns() {
		scrollView = (LazyScrollView) findViewById(R.id.scrollview);
		scrollView.init();
		scrollView.setOnScrollListener(new LazyScrollListener(this));
		columnContainer = (LinearLayout) findViewById(R.id.container);
		columns = new ArrayList();
		int count = columnCount;
		// The post-decrement runs the loop exactly columnCount times.
		while (count-- > 0) {
			LinearLayout column = new LinearLayout(this);
			LinearLayout.LayoutParams columnParameters = new LinearLayout.LayoutParams(
					columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			column.setOrientation(LinearLayout.VERTICAL);
			column.setLayoutParams(columnParameters);
			columns.add(column);
			columnContainer.addView(column);
		}

		// An exception from loadData is printed, and onCreate still finishes.
		try {
			loadData(pageStart, cacheKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	final void loadData(int pageStart, String cacheKey) {

		// self must already be set, which onCreate does before initColumns.
		new TaskRunner().execute(self, new GoodPageFetchTask(this, pageStart,
				cacheKey), new GoodPageResultHandler(this, pageStart));
	}

	/**
	 * Keeps the bitmap's aspect ratio at the column width. A 600x400 bitmap in a 360 column gets a
	 * height of 400*360/600 = 240. The ImageView must already have layout params, and a zero-width
	 * bitmap would throw on the division.
	 */
	public final void setScaledBitmap(ImageView img, Bitmap source) {
		int height = source.getHeight(), width = source.getWidth();
		ViewGroup.LayoutParams lp = img.getLayoutParams();
		lp.height = height * columnWidth / width;
		img.setLayoutParams(lp);
		img.setImageBitmap(source);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_good);
		imageLoader = new ImageLoader();
		scrollThreshold = UploadConfig.screenHeight / 10;
		self = this;
		extras = getIntent().getExtras();
		// cacheKey is static, so the most recently created instance's key applies. It must be set
		// before initColumns starts the first load.
		cacheKey = CommonUtils.getAppName(self)
				+ self.getResources().getString(R.string.my_work);
		display = getWindowManager().getDefaultDisplay();
		// Must come before initColumns, because the columns and setScaledBitmap both use
		// columnWidth.
		columnWidth = display.getWidth() / columnCount;
		initColumns();
	}

	@Override
	protected void onResume() {
		// Happens once per reloadNeeded with a non-empty session. Clearing items together with the
		// column views keeps addItems' start index in step with the list.
		if (reloadNeeded && UserSession.sessionId != null
				&& UserSession.sessionId.length() > 0) {
			// The reset mirrors a fresh start. loadedCount and pageStart go back to 0 before the
			// first page is requested again.
			pageStart = 0;
			loadedCount = 0;
			items.clear();
			int columnsize = columns.size();
			for (int i = 0; i < columnsize; i++) {
				LinearLayout column = (LinearLayout) columns.get(i);
				column.removeAllViews();
			}
			loadData(pageStart, cacheKey);
			reloadNeeded = false;
		}
		super.onResume();
	}
}
