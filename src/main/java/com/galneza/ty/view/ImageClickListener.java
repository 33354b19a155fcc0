/*
 * Opens HomeGameDetail for a row when its thumbnail is tapped, passing the row's map under "map".
 * It works like DetailClickListener but uses the screen's activity field as Context and launcher.
 */
package com.galneza.ty.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galneza.ty.view.home.HomeGameDetail;

import java.io.Serializable;

final class ImageClickListener
  implements View.OnClickListener
{
  final ActivityListAdapter adapter;
  private final int position;

  ImageClickListener(ActivityListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View v)
  {
    Intent intent = new Intent(this.adapter.activity.activity, HomeGameDetail.class);
    Bundle bundle = new Bundle();
    // The position was fixed when the row was bound and is read against the items list as it is at
    // tap time.
    Object item = this.adapter.items.get(this.position);
    bundle.putSerializable("map", (Serializable)item);
    intent.putExtras(bundle);
    this.adapter.activity.activity.startActivity(intent);
  }
}
