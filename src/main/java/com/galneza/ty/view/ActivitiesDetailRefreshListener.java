package com.galneza.ty.view;

import com.galneza.ty.view.my.Callback;

final class ActivitiesDetailRefreshListener implements Callback {
	final ActivitiesDetail detail;
	
	ActivitiesDetailRefreshListener(ActivitiesDetail detail) {
		super();
		this.detail = detail;
	}

	@Override
	public final void onComplete() {
		if(!detail.canLoad){
			detail.scrollView.onRefreshComplete();
		}else{
			detail.handler.sendEmptyMessageDelayed(97, 1000L);
		}
	}
}
