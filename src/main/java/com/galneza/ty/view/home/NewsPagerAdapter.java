package com.galneza.ty.view.home;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

/**
 * Pages are the fixed views list; positions index both it and the activity's newsList.
 */
public final class NewsPagerAdapter extends PagerAdapter {

	public List newsViews;
	final HomeActivityNew activity;

	

	public NewsPagerAdapter(HomeActivityNew activity, List views) {
		this.activity = activity;
		this.newsViews = views;
	}

	

	// number of pages
	@Override
	public final int getCount() {
		return newsViews.size();
	}

	// adds the page view at the given position to the pager
	@Override
	public final Object instantiateItem(View container, int position) {
		View view = (View) newsViews.get(position);		
		// A new listener each time the page is added, bound to its position.
		view.setOnClickListener(new NewsClickListener(this, position));
	((ViewPager) container).addView(view, 0);
		// The view itself is the page key, which is why the identity check below matches.
		return newsViews.get(position);
	}

	// whether the page view belongs to the given object
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	// removes the page view at the given position from the pager
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) newsViews.get(position));
	}

}
