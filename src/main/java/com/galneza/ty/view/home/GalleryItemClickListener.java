/*
 * Opens the game detail screen for a tapped banner, passing that banner's map under the key map.
 */
package com.galneza.ty.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.List;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	final HomeActivityNew activity;
	private final List items;
	GalleryItemClickListener(HomeActivityNew activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity,
				HomeGameDetail.class);
		Bundle extras = new Bundle();
		// Positions match the banner list the gallery adapter was built from, and each map must be
		// Serializable or this cast fails.
		extras.putSerializable("map", (Serializable) items.get(position));
		intent.putExtras(extras);
		activity.startActivity(intent);

	}

}
