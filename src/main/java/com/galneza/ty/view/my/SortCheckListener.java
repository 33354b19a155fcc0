package com.galneza.ty.view.my;

import android.widget.RadioGroup;

import com.galneza.ty.R;

final class SortCheckListener implements RadioGroup.OnCheckedChangeListener {
	final WinWorksActivity activity;
	
	SortCheckListener(final WinWorksActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup sortGroup, int checkedId) {
		sortGroup.check(checkedId);
		// Each radio id sets levelId before reloading. An unmatched id keeps the previous
		// value but still reloads.
		switch(checkedId){
			case R.id.radio_winworks_reward : {
				activity.levelId = 6;
				break;
			}
			case R.id.radio_winworks_hotest : {
				activity.levelId = 7;
				break;
			}
		}
		activity.reload();
	}
}
