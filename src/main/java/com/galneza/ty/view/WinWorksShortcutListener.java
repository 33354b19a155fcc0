package com.galneza.ty.view;

import android.content.Intent;
import android.view.View;

import com.galneza.ty.view.my.WinWorksActivity;

/**
 * Opens the same screen as WinWorksClickListener but sends only "fk_activityID", with no "action"
 * extra.
 */
final class WinWorksShortcutListener
  implements View.OnClickListener
{
  final ActivityListAdapter adapter;
  private final int activityId;

  WinWorksShortcutListener(ActivityListAdapter paramActivityListAdapter, int paramInt)
  {
    this.adapter = paramActivityListAdapter;
    this.activityId = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.adapter.activity.activity, WinWorksActivity.class);
    localIntent.putExtra("fk_activityID", this.activityId);
    this.adapter.activity.activity.startActivity(localIntent);
  }
}
