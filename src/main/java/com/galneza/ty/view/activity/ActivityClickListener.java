package com.galneza.ty.view.activity;

import android.view.View;

import com.galneza.ty.common.util.CommonUtils;

import java.util.HashMap;

/**
 * Stores the tapped row's Activity_ID as the adapter's selection, then requests that activity's
 * details.
 */
final class ActivityClickListener implements View.OnClickListener
{
    final ActivityListAdapter2 owner;
    private final int position;

    @Override
    public final void onClick(View view)
    {
        owner.selectedId = CommonUtils.toNonEmptyString(((HashMap)owner.items.get(position)).get("Activity_ID"));
        owner.fetchActivities(owner.selectedId);
    }

    ActivityClickListener(ActivityListAdapter2 owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }
}
