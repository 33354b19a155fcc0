/*
 * Answers a pull-to-refresh on ActivitiesDetail.
 */
package com.galneza.ty.view;

import com.galneza.ty.common.util.RefreshListener;

final class ActivitiesDetailRefreshListener implements RefreshListener {
	final ActivitiesDetail detail;
	
	ActivitiesDetailRefreshListener(ActivitiesDetail detail) {
		super();
		this.detail = detail;
	}

	@Override
	public final void onRefresh() {
		// When nothing may be loaded, the refresh ends at once; otherwise message 97 reaches
		// detail.handler after one second.
		if(!detail.canLoad){
			detail.scrollView.onRefreshComplete();
		}else{
			detail.handler.sendEmptyMessageDelayed(97, 1000L);
		}
	}
}
