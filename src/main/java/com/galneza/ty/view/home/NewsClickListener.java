/*
 * Opens the detail web screen for one news page, fixed by the position the pager adapter passes
 * in.
 */
package com.galneza.ty.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velbetix.image.DetailWebActivity;

import java.io.Serializable;
import java.util.Map;

final class NewsClickListener implements View.OnClickListener {

	private final int position;
	final NewsPagerAdapter pagerAdapter;

	NewsClickListener(NewsPagerAdapter pagerAdapter, int position) {
		this.pagerAdapter = pagerAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The chosen item is stored as the activity's currentNews and sent as the newsinfo extra,
		// so its map must be Serializable.
		pagerAdapter.activity.currentNews = (Map) (pagerAdapter.activity.newsList
				.get(position));
		Intent intent = new Intent(pagerAdapter.activity, DetailWebActivity.class);
		Bundle extras = new Bundle();
		extras.putSerializable("newsinfo",
				(Serializable) pagerAdapter.activity.currentNews);
		intent.putExtras(extras);
		pagerAdapter.activity.startActivity(intent);

	}
}
