/*
 * Turns a list of activity maps into rows, each showing a title, a begin-to-end time range, an
 * ongoing or ended badge and a grid of user pictures. Every call inflates a new row and never
 * reuses convertView. Each row gets its own ActivityClickListener on the image area and its own
 * PictureAdapter for the grid.
 */
package com.galneza.ty.view.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.common.util.MultiGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class ActivityListAdapter extends BaseAdapter{
	List items = null;
	LayoutInflater inflater;
	/**
	 * Holds the IsOver value of whichever row was bound last; every getView call overwrites it.
	 */
	int isOver;
	public ActivityListAdapter(Context context,List items){
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items =items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout listItem = (RelativeLayout) inflater.inflate(R.layout.activity_item, null);
		listItem.setGravity(0x0e);
		// Any missing key or wrong value type throws inside this block and is swallowed. The row
		// is still returned, bound only up to the step that failed.
		try{
			RelativeLayout imageArea = (RelativeLayout)listItem.findViewById(R.id.imagearea);
			View.OnClickListener clickListener = new ActivityClickListener(this,position);
			imageArea.setOnClickListener(clickListener);
			// Unboxing throws if Activity_ID is absent or not an Integer, which ends binding for
			// this row before the title is set.
			int activityId = (Integer)(((HashMap<String,Object>)items.get(position)).get("Activity_ID"));
			String title = ((HashMap<String,Object>)items.get(position)).get("Activity_Title").toString();
			TextView titleView = (TextView)listItem.findViewById(R.id.myactivity_title);
			titleView.setText(title);
			String timeBegin = ((HashMap<String,Object>)items.get(position)).get("Activity_TimeBegin").toString();
			String timeOver = ((HashMap<String,Object>)items.get(position)).get("Activity_TimeOver").toString();
			TextView timeView = (TextView)listItem.findViewById(R.id.myactivity_time);
			// Begin and end are joined with 到, so "A" and "B" display as "A到B".
			timeView.setText(timeBegin+"到"+timeOver);
			TextView stateView = (TextView)listItem.findViewById(R.id.myactivity_state);
			ArrayList<HashMap<String,Object>> userPicture = (ArrayList<HashMap<String,Object>>)(((HashMap<String,Object>)items.get(position)).get("UserPicture"));
			isOver = (Integer)(((HashMap<String,Object>)items.get(position)).get("IsOver"));
			// IsOver 1 selects the ing badge; every other value selects the ed badge.
			if(isOver==1){
				stateView.setBackgroundResource(R.drawable.ing);
			}else{
				stateView.setBackgroundResource(R.drawable.ed);
			}
			MultiGridView gridView = (MultiGridView)listItem.findViewById(R.id.activity_gridview);
			// isOver becomes the PictureAdapter type, which picks the icon in cell 0. The
			// userPicture list is passed as is, and PictureAdapter may insert a placeholder map at
			// its front.
			PictureAdapter pictureAdapter = new PictureAdapter(MyEnterActivity.instance,isOver,userPicture);
			gridView.setAdapter(pictureAdapter);
		}catch(Exception e){
		}
		return listItem;
	}

}
