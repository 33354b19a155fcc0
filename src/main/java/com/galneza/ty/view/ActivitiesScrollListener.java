/*
 * Pages the activities list as the user scrolls: once the last row is visible it either requests
 * the next page or, when nothing remains, removes the list footer.
 */
package com.galneza.ty.view;

import android.widget.AbsListView;

import com.galneza.ty.common.util.TaskRunner;

final class ActivitiesScrollListener implements AbsListView.OnScrollListener {
	final ActivitiesActivity activity;
	
	ActivitiesScrollListener(ActivitiesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(activity.loading){
			activity.offset = totalItemCount;
			// Nothing happens while refreshing is set.
			if((firstVisibleItem+visibleItemCount) == activity.offset && !activity.refreshing){
				// Example: with pageSize 10 and total 25, page goes from 0 to 10, then to 20; at
				// 20, 30 is not below 25, so the footer is removed.
				if(activity.page + activity.pageSize < activity.total){
					// 加载更多
					activity.page += activity.pageSize;
					TaskRunner.loading = false;
					activity.loadPage(activity.currentKey, activity.page);
				}else{
					// 没有更多
					if(activity.page + activity.pageSize >= activity.total){
						if(activity.footerShown){
							activity.removeFooter();
						}
					}
				}
			}
		}		
	}
}
