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
		// Paging runs only while activity.footerLoading is true.
		if(activity.footerLoading) {
			activity.rowCount = totalItemCount;
			// When the last visible row reaches the total and no refresh is pending, the offset
			// advances by pageSize. With pageSize 10 and loadedCount 25, this loads 10 and
			// then 20, then stops.
			if  (firstVisibleItem+visibleItemCount == activity.rowCount  && !activity.refreshing){
				if(activity.pageIndex +  MyEnterActivity.pageSize< activity.loadedCount){
					activity.pageIndex += MyEnterActivity.pageSize;
					TaskRunner.loading = false;
					activity.loadPage(activity.pageIndex);
				}	
			}else{
				// Once no further page remains, the footer is hidden.
				if(activity.pageIndex +  MyEnterActivity.pageSize>= activity.loadedCount && activity.footerShown) {
					System.out.println(activity.pageIndex +  MyEnterActivity.pageSize);
					MyEnterActivity.removeFooter(activity);
				}
			}
		}
		
	}
}
