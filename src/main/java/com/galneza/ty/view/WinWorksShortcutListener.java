/*
 * Opens WinWorksActivity from a row's win_works text with only fk_activityID as an extra, using
 * the screen's activity field as Context and launcher.
 */
package com.galneza.ty.view;

import android.content.Intent;
import android.view.View;

import com.galneza.ty.view.my.WinWorksActivity;

final class WinWorksShortcutListener
  implements View.OnClickListener
{
  final ActivityListAdapter adapter;
  private final int activityId;

  WinWorksShortcutListener(ActivityListAdapter adapter, int activityId)
  {
    this.adapter = adapter;
    this.activityId = activityId;
  }

  @Override
  public final void onClick(View v)
  {
    Intent intent = new Intent(this.adapter.activity.activity, WinWorksActivity.class);
    intent.putExtra("fk_activityID", this.activityId);
    this.adapter.activity.activity.startActivity(intent);
  }
}
