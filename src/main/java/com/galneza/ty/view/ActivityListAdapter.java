package com.galneza.ty.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.ItemViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter over the activity list. Each item is a HashMap of server fields such as "Activity_ID",
 * "IsKeep" and "Activity_BreviaryImg".
 */
final class ActivityListAdapter extends BaseAdapter
{
  final ActivitiesActivity activity;
  String inflaterService = "layout_inflater";
  List items = null;
  LayoutInflater mInflater;

  public ActivityListAdapter(ActivitiesActivity paramActivitiesActivity, Context paramContext, List paramList)
  {
    this.activity = paramActivitiesActivity;
    this.mInflater = ((LayoutInflater)paramContext.getSystemService(this.inflaterService));
    this.items = paramList;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // "Activity_AwardShow" equal to 1 reveals the award views. Any other value leaves them as the
    // layout sets them.
    int j = ((Integer)((HashMap)this.items.get(paramInt)).get("Activity_AwardShow")).intValue();
    // paramView is ignored, so every call inflates a fresh row with its own holder.
    View localView = this.activity.activity.getLayoutInflater().inflate(2130903040, null);
    ItemViewHolder localHolder = new ItemViewHolder(localView);
    if (localHolder.keepIcon == null)
      localHolder.keepIcon = (ImageView)localHolder.root.findViewById(2131165237);
    if (localHolder.awardText == null)
      localHolder.awardText = (TextView)localHolder.root.findViewById(2131165241);
    if (j == 1)
    {
      localView.findViewById(2131165240).setVisibility(0);
      localHolder.awardText.setVisibility(0);
    }
    if (localHolder.detailText == null)
      localHolder.detailText = (TextView)localHolder.root.findViewById(2131165238);
    if (localHolder.worksText == null)
      localHolder.worksText = (TextView)localHolder.root.findViewById(2131165239);
    if (localHolder.image == null)
      localHolder.image = (ImageView)localHolder.root.findViewById(2131165234);
    localView.setTag(localHolder);
    try
    {
      // initCount is shared by all rows and ends up holding the "IsKeep" flag of the row bound
      // last.
      this.activity.initCount = (Integer)((HashMap)this.items.get(paramInt)).get("IsKeep");
      int i1 = (Integer)((HashMap)this.items.get(paramInt)).get("Activity_ID");
      if (this.activity.initCount == 1)
        localHolder.keepIcon.setBackgroundResource(2130837691);
      else
        localHolder.keepIcon.setBackgroundResource(2130837690);
      // The icon's tag records this row's keep flag at bind time.
      localHolder.keepIcon.setTag(Integer.valueOf(this.activity.initCount));
      localHolder.keepIcon.setOnClickListener(new KeepClickListener(this, i1, localHolder, paramInt));
      String str = ((HashMap)this.items.get(paramInt)).get("Activity_Title").toString();
      if (localHolder.title == null)
        localHolder.title = (TextView)localHolder.root.findViewById(2131165236);
      TextView localTextView9 = localHolder.title;
      CommonUtils.logDebug(str);
      localTextView9.setText(str);
      localHolder.detailText.setOnClickListener(new DetailClickListener(this, paramInt));
      localHolder.worksText.setOnClickListener(new WinWorksClickListener(this, i1));
      localHolder.awardText.setOnClickListener(new WinWorksShortcutListener(this, i1));
      String str1 = ((HashMap)this.items.get(paramInt)).get("Activity_BreviaryImg").toString();
      // The full image address is getFullAppName's result followed by the item's image path.
      String str2 = CommonUtils.getFullAppName(this.activity.activity) + str1;
      localHolder.image.setOnClickListener(new ImageClickListener(this, paramInt));
      localHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // An empty image path leaves the view with no image and no tag.
      if (str1.length() > 0)
      {
        // The tag lets the async callback check the view still shows this image
        localHolder.image.setTag(str2);
        // A non-null drawable is shown at once. On null a placeholder shows until
        // ImageLoadCallback applies the loaded image.
        Drawable localDrawable = this.activity.listCache.loadDrawable(this.activity, str2, new ImageLoadCallback(this, localHolder));
        if (localDrawable == null)
          localHolder.image.setImageResource(2130837595);
        else
          localHolder.image.setImageDrawable(localDrawable);
      }
    }
    catch (Exception localException)
    {
      // A missing or wrongly typed field leaves the row partly bound instead of breaking the whole
      // list.
      localException.printStackTrace();
    }
    return localView;
  }
}
