/*
 * Builds the home screen: a paged news banner with one dot per item and a title line, and a depth
 * gallery of activity banners that opens a detail screen when tapped. onCreate runs the update
 * schedule kept in preferences before initAll. The listeners share package fields with this class:
 * currentIndex and dots with the page listener, selectedIndex and galleryAdapter with the
 * selection listener, and newsList and currentNews with the news click listener.
 */
package com.galneza.ty.view.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.ConfigLoader;
import com.galneza.ty.common.util.ImageLoader;
import com.galneza.ty.upload.UploadConfig;
import com.galneza.ty.view.more.MoreBaseActivity;
import com.galneza.ty.view.more.UpdateChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeActivityNew extends MoreBaseActivity {
	private ViewPager viewPager;
	ImageView[] dots;

	/**
	 * Index of the shown news page; it starts at 0 to match the first dot being enabled.
	 */
	int currentIndex = 0;
	int newsCount = 0;
	private HomeListData homeData;
	List newsList;
	CustomGallery gallery;
	HomeGalleryAdapter galleryAdapter;
	String[] breviaryUrls;
	boolean[] checked;
	Map currentNews;
	ImageLoader imageLoader;
	TextView titleText;
	String versionTag = "";
	ConfigLoader configLoader = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home);

    	SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
    	Boolean firstLogin = prefs.getBoolean("firstlogin",true);
        // Because the default is now, a first launch stores its own launch time as the last update
        // time.
        long lastUpdateTime = prefs.getLong("lastUpdateTime", System.currentTimeMillis());                 
        if(!firstLogin){
            // check for updates at most every six days
            if(lastUpdateTime + 518400000L < System.currentTimeMillis()){
            	UpdateChecker checker = new UpdateChecker(this);
		     		// The time is stored before checkUpdate runs, so the next check waits six days
		     		// however this one ends.
		     		long now=System.currentTimeMillis();
		        	SharedPreferences updatePrefs = getPreferences(Context.MODE_PRIVATE);
		        	 SharedPreferences.Editor editor = updatePrefs.edit();
		        	editor.putLong("lastUpdateTime", now);
		        	editor.commit();
		        	checker.checkUpdate();
            }
         }
        else{
   			SharedPreferences updatePrefs = getPreferences(Context.MODE_PRIVATE);
   			 SharedPreferences.Editor editor = updatePrefs.edit();
   			editor.putLong("lastUpdateTime", lastUpdateTime);
   			editor.putBoolean("firstlogin", false);
   			editor.commit();
        } 
		initAll();
	}
	
	@Override
	public final void initViews() {
		versionTag = CommonUtils.getAppName(this) + getResources().getString(R.string.about_current_version);
		titleText = (TextView)this.findViewById(R.id.title_text);
		configLoader = new ConfigLoader(); 
		// Banner area height is 3/7 of screenHeight, e.g. 700 gives 300.
		int bannerHeight = UploadConfig.screenHeight * 3 / 7;
		this.findViewById(R.id.imglayout).setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, bannerHeight));
		imageLoader = new ImageLoader();
		Intent intent = this.getIntent();
		// Config from the loader wins; the intent's homePic extra is used only when load returns
		// null.
		homeData = configLoader.load(this);
		if (homeData == null) 
			homeData = (HomeListData) intent.getExtras()
				.getSerializable("homePic");
		List bannerList = homeData.getBannerList();
		newsList = homeData.getItemList();
		newsCount = newsList.size();
		// One dot per news item; an empty news list leaves the dot row and the pager empty.
		dots = new ImageView[newsCount];

		ViewGroup.LayoutParams dotParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.ll);
		for (int i = 0; i < newsCount; i++) {
			dots[i] = new ImageView(this);
			dots[i].setLayoutParams(dotParams);
			dots[i].setPadding(5, 5, 5, 5);

			if (i == 0)
				dots[i].setImageResource(R.drawable.dot_home_enabled);
			else
				dots[i].setImageResource(R.drawable.dot_home_disabled);

			dotLayout.addView(dots[i], i);
		}

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		ImageView[] newsImages = new ImageView[newsCount];
		for (int i = 0; i < newsCount; i++) {
			newsImages[i] = new ImageView(this);
			String imgsrc = (String) (((Map) newsList.get(i)).get("News_Img"));
			newsImages[i].setScaleType(ImageView.ScaleType.FIT_XY);
			CommonUtils.loadImage(this, newsImages[i],
					imgsrc, R.drawable.ic_launcher);
		}

		List imgViewList = new ArrayList(newsCount);

		for (int i = 0; i < newsCount; i++) {
			imgViewList.add(newsImages[i]);
		}

		NewsPagerAdapter pagerAdapter = new NewsPagerAdapter(this,
				imgViewList);

		viewPager.setAdapter(pagerAdapter);
		// The title is set only when there is at least one page and its title converts to a
		// non-empty string.
		if (imgViewList.size() != 0) {
			if (CommonUtils.toNonEmptyString(((Map) newsList
					.get(currentIndex)).get("News_Title")) != null) {
				titleText
						.setText(((Map) newsList.get(currentIndex))
								.get("News_Title").toString());
			}
		}

		viewPager.setOnPageChangeListener(new GalleryPageListener(this));

		gallery = (CustomGallery) findViewById(R.id.gallery);

		String[] titles = new String[bannerList.size()];
		breviaryUrls = new String[bannerList.size()];
		checked = new boolean[bannerList.size()];
		// titles, breviaryUrls and checked run parallel to bannerList; only index 0 starts
		// checked, matching selectedIndex.
		for (int i = 0; i < bannerList.size(); i++) {
			if(i == 0)
				checked[0]=true;
			else
				checked[i]=false;
			Map temp = (Map) bannerList.get(i);
			breviaryUrls[i] = (String) ((Map)bannerList.get(i)).get("Activity_BreviaryImg");
			titles[i] = (String) temp.get("Activity_Title");
		}

		galleryAdapter = new HomeGalleryAdapter(this, titles, breviaryUrls, checked);
		// The views are built before setAdapter because the adapter's getView returns these
		// prebuilt views.
		galleryAdapter.loadImages();
		// Integer division: screenWidth 720 gives spacing 48.
		gallery.setSpacing(UploadConfig.screenWidth/15);
		gallery.setSelection(0);
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemClickListener(new GalleryItemClickListener(this, bannerList));
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
	}

	/**
	 * Index of the masked gallery item, updated by GalleryItemSelectedListener.
	 */
	int selectedIndex = 0;

}
