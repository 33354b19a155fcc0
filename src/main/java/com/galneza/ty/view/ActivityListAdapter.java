/*
 * Binds each entry of a list of HashMap rows to a freshly inflated activities_item view for an
 * ActivitiesActivity screen. getView reads each row's fields by string key (Activity_AwardShow,
 * IsKeep, Activity_ID, Activity_Title, Activity_BreviaryImg) and fills an ItemViewHolder. It then
 * attaches click listeners that get this adapter plus a position or activity ID, and those
 * listeners reach items and the owning screen through it. Thumbnails come from the screen's
 * imageLoader, with ImageLoadCallback applying images that arrive later. The items list is kept by
 * reference, so rows that other code appends or removes count here once notifyDataSetChanged runs.
 */
package com.galneza.ty.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.ItemViewHolder;

import java.util.HashMap;
import java.util.List;

final class ActivityListAdapter extends BaseAdapter
{
  /**
   * The owning screen; every listener built in getView reaches its keepFlag, imageLoader, items
   * and navigation through this field.
   */
  final ActivitiesActivity activity;
  /**
   * Each element must be a HashMap, because getView casts it before reading any key.
   */
  List items = null;
  LayoutInflater mInflater;

  public ActivityListAdapter(ActivitiesActivity activity, Context context, List items)
  {
    this.activity = activity;
    this.mInflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.items = items;
  }

  @Override
  public final int getCount()
  {
    // Reads the size of the shared list on every call, so no count is cached.
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // The position doubles as the ID, so an item's ID changes when rows before it are removed.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // Read outside the try block, so a missing Activity_AwardShow key makes intValue throw and the
    // whole row fails.
    int awardShow = ((Integer)((HashMap)this.items.get(position)).get("Activity_AwardShow")).intValue();
    // convertView is ignored, so every call inflates a fresh row with its own holder.
    View row = this.activity.activity.getLayoutInflater().inflate(R.layout.activities_item, null);
    ItemViewHolder holder = new ItemViewHolder(row);
    // Each view is looked up from holder.root only when the holder does not already carry it.
    if (holder.keepIcon == null)
      holder.keepIcon = (ImageView)holder.root.findViewById(R.id.iv_activities_click);
    if (holder.awardText == null)
      holder.awardText = (TextView)holder.root.findViewById(R.id.win_works);
    // Only the value 1 turns these on; any other value leaves line_view and win_works as the
    // freshly inflated layout sets them.
    if (awardShow == 1)
    {
      row.findViewById(R.id.line_view).setVisibility(View.VISIBLE);
      holder.awardText.setVisibility(View.VISIBLE);
    }
    if (holder.detailText == null)
      holder.detailText = (TextView)holder.root.findViewById(R.id.activities_detail);
    if (holder.worksText == null)
      holder.worksText = (TextView)holder.root.findViewById(R.id.join_works);
    if (holder.image == null)
      holder.image = (ImageView)holder.root.findViewById(R.id.iv_activity_item_ItemImage);
    row.setTag(holder);
    try
    {
      // keepFlag is shared by all rows and ends up holding the "IsKeep" flag of the row bound
      // last.
      this.activity.keepFlag = (Integer)((HashMap)this.items.get(position)).get("IsKeep");
      int activityId = (Integer)((HashMap)this.items.get(position)).get("Activity_ID");
      // A flag of 1 shows the yellow star and any other value the white one; the same flag is
      // stored as the icon's tag.
      if (this.activity.keepFlag == 1)
        holder.keepIcon.setBackgroundResource(R.drawable.ico_star_yellow);
      else
        holder.keepIcon.setBackgroundResource(R.drawable.ico_star_white);
      holder.keepIcon.setTag(Integer.valueOf(this.activity.keepFlag));
      // The holder is passed so the keep request can update this row's own star icon, and the
      // position lets favorites mode drop the row.
      holder.keepIcon.setOnClickListener(new KeepClickListener(this, activityId, holder, position));
      String title = ((HashMap)this.items.get(position)).get("Activity_Title").toString();
      if (holder.title == null)
        holder.title = (TextView)holder.root.findViewById(R.id.tv_activities_ItemTextTitle);
      CommonUtils.logDebug(title);
      holder.title.setText(title);
      holder.detailText.setOnClickListener(new DetailClickListener(this, position));
      holder.worksText.setOnClickListener(new WinWorksClickListener(this, activityId));
      holder.awardText.setOnClickListener(new WinWorksShortcutListener(this, activityId));
      String imagePath = ((HashMap)this.items.get(position)).get("Activity_BreviaryImg").toString();
      // Built by putting getFullAppName's result in front of the stored relative path.
      String imageUrl = CommonUtils.getFullAppName(this.activity.activity) + imagePath;
      holder.image.setOnClickListener(new ImageClickListener(this, position));
      holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // An empty path sets no tag and starts no load, so the image view keeps whatever the layout
      // gives it.
      if (imagePath.length() > 0)
      {
        // The tag lets the async callback check the view still shows this image
        holder.image.setTag(imageUrl);
        Drawable drawable = this.activity.imageLoader.loadDrawable(this.activity, imageUrl, new ImageLoadCallback(this, holder));
        // A null result from loadDrawable shows the bg_my placeholder, which ImageLoadCallback can
        // replace later.
        if (drawable == null)
          holder.image.setImageResource(R.drawable.bg_my);
        else
          holder.image.setImageDrawable(drawable);
      }
    }
    catch (Exception e)
    {
      // Failures after setTag are only logged, and the row is still returned, possibly only partly
      // bound.
      e.printStackTrace();
    }
    return row;
  }
}
