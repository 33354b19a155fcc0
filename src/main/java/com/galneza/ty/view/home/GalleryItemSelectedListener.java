package com.galneza.ty.view.home;

import android.view.View;
import android.widget.AdapterView;

final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final HomeActivityNew activity;

	GalleryItemSelectedListener(HomeActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		RoundedTextImageView views[]=activity.galleryAdapter.getViews();
	    // Clearing the previous mask keeps only one shown; selectedIndex must start at the masked
	    // item, 0.
	    if(activity.selectedIndex!=arg2){
	    	 views[activity.selectedIndex].setMaskShown(false);			
	    }
	    views[arg2].setMaskShown(true);
	    activity.selectedIndex=arg2;
		activity.gallery.setSelection(arg2);

		// Redraw so the changed masks appear.
		activity.galleryAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}

}
