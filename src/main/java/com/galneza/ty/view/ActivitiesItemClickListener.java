/*
 * Handles taps on the activities list by reloading the current page, at its existing offset, when
 * the row one past the item count is tapped while loading is set.
 */
package com.galneza.ty.view;

import android.view.View;
import android.widget.AdapterView;

import com.galneza.ty.common.util.TaskRunner;

final class ActivitiesItemClickListener implements AdapterView.OnItemClickListener {
	final ActivitiesActivity activity;
	
	ActivitiesItemClickListener(ActivitiesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// With 10 items, only position 11 qualifies.
		if(position == (activity.items.size()+1) && activity.loading ){
			ActivitiesActivity.showFooterLoading(activity);
			TaskRunner.loading = false;
			activity.loadPage(activity.currentKey, activity.page);
		}
	}
}
