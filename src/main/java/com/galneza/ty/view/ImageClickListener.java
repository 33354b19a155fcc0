package com.galneza.ty.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galneza.ty.view.home.HomeGameDetail;

import java.io.Serializable;

/**
 * A tap on the image does what DetailClickListener does: it opens HomeGameDetail with the row's
 * item map under "map".
 */
final class ImageClickListener
  implements View.OnClickListener
{
  final ActivityListAdapter adapter;
  private final int position;

  ImageClickListener(ActivityListAdapter paramActivityListAdapter, int paramInt)
  {
    this.adapter = paramActivityListAdapter;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.adapter.activity.activity, HomeGameDetail.class);
    Bundle localBundle = new Bundle();
    Object localObject = this.adapter.items.get(this.position);
    localBundle.putSerializable("map", (Serializable)localObject);
    localIntent.putExtras(localBundle);
    this.adapter.activity.activity.startActivity(localIntent);
  }
}
