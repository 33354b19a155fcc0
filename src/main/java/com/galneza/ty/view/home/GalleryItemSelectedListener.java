/*
 * Moves the mask from the previously selected gallery view to the new one, then records the index
 * and redraws the gallery.
 */
package com.galneza.ty.view.home;

import android.view.View;
import android.widget.AdapterView;

final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final HomeActivityNew activity;

	GalleryItemSelectedListener(HomeActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		RoundedTextImageView views[]=activity.galleryAdapter.getViews();
	    // When the index is unchanged, the unmask is skipped so the reselected view stays masked;
	    // the views array must already be filled by loadImages.
	    if(activity.selectedIndex!=position){
	    	 views[activity.selectedIndex].setMaskShown(false);			
	    }
	    views[position].setMaskShown(true);
	    activity.selectedIndex=position;
		activity.gallery.setSelection(position);

		activity.galleryAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}

}
