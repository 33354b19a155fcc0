/*
 * Opens HomeGameDetail for a row when its detail text is tapped, passing that row's map as the
 * serializable extra "map" and using the adapter's screen as Context.
 */
package com.galneza.ty.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galneza.ty.view.home.HomeGameDetail;

import java.io.Serializable;

final class DetailClickListener
  implements View.OnClickListener
{
  final ActivityListAdapter adapter;
  private final int position;

  DetailClickListener(ActivityListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View v)
  {
    Intent intent = new Intent(this.adapter.activity, HomeGameDetail.class);
    Bundle bundle = new Bundle();
    // The position was captured when the row was bound; if items has changed since, this can
    // return a different row or throw.
    Object item = this.adapter.items.get(this.position);
    bundle.putSerializable("map", (Serializable)item);
    intent.putExtras(bundle);
    this.adapter.activity.startActivity(intent);
  }
}
