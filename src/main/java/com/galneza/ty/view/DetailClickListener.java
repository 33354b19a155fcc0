package com.galneza.ty.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galneza.ty.view.home.HomeGameDetail;

import java.io.Serializable;

/**
 * Opens HomeGameDetail for the item at the bound position. The whole item map goes in the "map"
 * extra.
 */
final class DetailClickListener
  implements View.OnClickListener
{
  final ActivityListAdapter adapter;
  private final int position;

  DetailClickListener(ActivityListAdapter paramActivityListAdapter, int paramInt)
  {
    this.adapter = paramActivityListAdapter;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.adapter.activity, HomeGameDetail.class);
    Bundle localBundle = new Bundle();
    Object localObject = this.adapter.items.get(this.position);
    // The cast requires list items to be Serializable; HashMap items meet this.
    localBundle.putSerializable("map", (Serializable)localObject);
    localIntent.putExtras(localBundle);
    this.adapter.activity.startActivity(localIntent);
  }
}
