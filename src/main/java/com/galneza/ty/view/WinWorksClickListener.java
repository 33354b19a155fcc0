package com.galneza.ty.view;

import android.content.Intent;
import android.view.View;

import com.galneza.ty.view.my.WinWorksActivity;

/**
 * Opens WinWorksActivity with the activity id under "fk_activityID" and the extra "action" set to
 * "activitysActivity".
 */
final class WinWorksClickListener
  implements View.OnClickListener
{
  final ActivityListAdapter adapter;
  private final int activityId;

  WinWorksClickListener(ActivityListAdapter paramActivityListAdapter, int paramInt)
  {
    this.adapter = paramActivityListAdapter;
    this.activityId = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.adapter.activity, WinWorksActivity.class);
    localIntent.putExtra("action", "activitysActivity");
    localIntent.putExtra("fk_activityID", this.activityId);
    this.adapter.activity.startActivity(localIntent);
  }
}
