/*
 * Handles a tap on a row's star icon. With a session ID longer than one character and a connected
 * network, it calls keepActivity on the owning screen with this row's icon, and in favorites mode
 * it also removes the row from items at once. Without a session it opens login and shows a toast
 * instead.
 */
package com.galneza.ty.view;

import android.view.View;
import android.widget.Toast;

import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.ItemViewHolder;
import com.galneza.ty.common.util.UserSession;

final class KeepClickListener
  implements View.OnClickListener
{
  final ActivityListAdapter adapter;
  private final int activityId;
  private final ItemViewHolder holder;
  private final int position;

  KeepClickListener(ActivityListAdapter adapter, int activityId, ItemViewHolder holder, int position)
  {
    this.adapter = adapter;
    this.activityId = activityId;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void onClick(View v)
  {
    if ((UserSession.sessionId != null) && (UserSession.sessionId.length() > 1))
    {
      // When the network is not connected, only a no-network toast is shown and no request is
      // made.
      if (!CommonUtils.getNetworkState(this.adapter.activity.activity).isConnected())
      {
        CommonUtils.showNoNetworkToast(this.adapter.activity.activity);
      }
      else
      {
        // The icon is passed so the reply handler can swap this row's star.
        this.adapter.activity.keepActivity(this.activityId, this.holder.keepIcon);
        // In the favorites list an unkept item disappears right away
        if (this.adapter.activity.favoritesMode)
        {
          // Removes by the position captured at bind time, before the keep request has replied.
          this.adapter.activity.items.remove(this.position);
          this.adapter.activity.adapter.notifyDataSetChanged();
        }
      }
    }
    else
    {
      this.adapter.activity.openLogin(this.adapter.activity);
      Toast.makeText(this.adapter.activity.activity, "关注活动请先登录", Toast.LENGTH_SHORT).show();
    }
  }
}
