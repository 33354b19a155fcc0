package com.galneza.ty.view.my;

import android.widget.AbsListView;

import com.galneza.ty.common.util.TaskRunner;

/** 分页ScrollListener. */
final class PagingScrollListener implements AbsListView.OnScrollListener {
    /** 上下文. */
    final MyEnterActivity activity;

    /** 构造函数. */
    PagingScrollListener(final MyEnterActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		// Paging runs only while activity.loadFailed is true.
		if(activity.loadFailed) {
			activity.firstVisible = totalItemCount;
			// When the last visible row reaches the total and no refresh is pending, the offset
			// advances by columnCount. With columnCount 10 and loadedCount 25, this loads 10 and
			// then 20, then stops.
			if  (firstVisibleItem+visibleItemCount == activity.firstVisible  && !activity.isLoading){
				if(activity.pageIndex +  MyEnterActivity.columnCount< activity.loadedCount){
					activity.pageIndex += MyEnterActivity.columnCount;
					TaskRunner.loading = false;
					activity.loadPage(activity.pageIndex);
				}	
			}else{
				// Once no further page remains, the footer is hidden.
				if(activity.pageIndex +  MyEnterActivity.columnCount>= activity.loadedCount && activity.footerShown) {
					System.out.println(activity.pageIndex +  MyEnterActivity.columnCount);
					MyEnterActivity.removeFooter(activity);
				}
			}
		}
		
	}
}
