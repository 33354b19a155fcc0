/*
 * Opens WinWorksActivity for one activity when the row's join_works text is tapped, passing action
 * "activitysActivity" and fk_activityID as extras.
 */
package com.galneza.ty.view;

import android.content.Intent;
import android.view.View;

import com.galneza.ty.view.my.WinWorksActivity;

final class WinWorksClickListener
  implements View.OnClickListener
{
  final ActivityListAdapter adapter;
  private final int activityId;

  WinWorksClickListener(ActivityListAdapter adapter, int activityId)
  {
    this.adapter = adapter;
    this.activityId = activityId;
  }

  @Override
  public final void onClick(View v)
  {
    Intent intent = new Intent(this.adapter.activity, WinWorksActivity.class);
    // WinWorksShortcutListener differs only in leaving out this extra and in the Context it uses.
    intent.putExtra("action", "activitysActivity");
    intent.putExtra("fk_activityID", this.activityId);
    this.adapter.activity.startActivity(intent);
  }
}
