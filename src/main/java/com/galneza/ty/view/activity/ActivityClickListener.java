/*
 * Handles a tap on one row of a JoinedActivityAdapter list. It reads that row's Activity_ID,
 * stores it as the adapter's selected id, then asks the adapter to fetch that activity.
 */
package com.galneza.ty.view.activity;

import android.view.View;

import com.galneza.ty.common.util.CommonUtils;

import java.util.HashMap;

final class ActivityClickListener implements View.OnClickListener
{
    final JoinedActivityAdapter adapter;
    private final int position;

    @Override
    public final void onClick(View view)
    {
        // The position is fixed when the listener is built, so the id comes from whatever item
        // sits at that index in adapter.items when the tap happens.
        adapter.selectedId = CommonUtils.toNonEmptyString(((HashMap)adapter.items.get(position)).get("Activity_ID"));
        adapter.fetchActivity(adapter.selectedId);
    }

    ActivityClickListener(JoinedActivityAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
}
