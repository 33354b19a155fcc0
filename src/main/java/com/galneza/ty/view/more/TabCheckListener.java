/*
 * Switches the tabs of TabsActivity from a radio group. Buttons 0, 1 and 4 select the tab with the
 * same index in tabTags. Button 2 starts the camera instead of switching tabs. Button 3 opens tab
 * 3 only for a logged-in user. Buttons 2 and 3 also set needsRefresh on the activity.
 */
package com.galneza.ty.view.more;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.RadioGroup;

import com.galneza.ty.R;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.view.LoginActivity;

import java.io.File;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final TabsActivity activity;
	
	TabCheckListener(TabsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getCheckedRadioButtonId()) {
	        case R.id.radio_button0:
	        	activity.tabHost.setCurrentTabByTag(activity.tabTags[0]);
	            break;
	        case R.id.radio_button1:
	        	activity.tabHost.setCurrentTabByTag(activity.tabTags[1]);
	            break;
	        case R.id.radio_button2:
	        	activity.needsRefresh = true;
	        	
	        	// Any earlier temp.jpg is deleted and the image path list is cleared, so the
	        	// capture result starts from the new photo alone.
	        	if(CommonUtils.existsInCache("temp.jpg")){
					CommonUtils.deleteDirectory( new File(activity.cacheDir,"temp.jpg") );					
				}				
				activity.imagePaths.clear();
	        	
	        	Intent takePicIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	        	// The camera app writes the full image to cacheDir/temp.jpg, and request code 1015
	        	// lets the activity's onActivityResult recognise this capture.
	        	takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.cacheDir,"temp.jpg")));
	        	activity.startActivityForResult(takePicIntent, 1015);
	            break;
	        case R.id.radio_button3:
	        	activity.needsRefresh = true;
	        	// A session id longer than one character counts as logged in; otherwise
	        	// LoginActivity opens with action "MyActivity" and the tab stays unchanged.
	        	if(UserSession.sessionId.length() > 1){
	        		activity.tabHost.setCurrentTabByTag(activity.tabTags[3]);
	        	}else{
	        		Intent loginIntent = new Intent(activity, LoginActivity.class).putExtra("action", "MyActivity");
	        		activity.startActivity(loginIntent);
	        	}
	            break;
	        case R.id.radio_button4:
	        	activity.tabHost.setCurrentTabByTag(activity.tabTags[4]);
	            break;            
	        default:
	            break;
	    }
		
	}
}
