/*
 * Keeps the news pager's dot row and title text in step with the shown page, using index state
 * held by the activity.
 */
package com.galneza.ty.view.home;

import android.support.v4.view.ViewPager;

import com.galneza.ty.R;

import java.util.Map;

final class GalleryPageListener implements ViewPager.OnPageChangeListener {

	final HomeActivityNew activity;

	GalleryPageListener(HomeActivityNew activity) {
		this.activity = activity;
	}

	// marks the dot of the shown page and shows its news title
	@Override
	public final void onPageSelected(int position) {
		// dots and newsList are both sized from newsCount, so any page position indexes both;
		// currentIndex still names the previous page at this point.
		activity.dots[activity.currentIndex]
				.setImageResource(R.drawable.dot_home_disabled);
		activity.dots[position].setImageResource(R.drawable.dot_home_enabled);
		activity.currentIndex = position;
		activity.titleText.setText(((Map) activity.newsList
				.get(activity.currentIndex)).get("News_Title").toString());
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
