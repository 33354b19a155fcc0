package com.galneza.ty.view;

final class DetailPagerScrollTask implements Runnable {
	final DetailPagerAdapter adapter;
	
	DetailPagerScrollTask(DetailPagerAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		adapter.detail.scrollView.scrollTo(0, 1);
	}
}
