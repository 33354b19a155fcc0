package com.galneza.ty.view.activity;

import android.widget.TextView;

import com.galneza.ty.common.util.RoundAngleImageView;

/**
 * Caches one activity row's title and image views for reuse.
 */
final class ActivityViewHolder2
{
    public RoundAngleImageView image;
    public TextView title;
    final ActivityListAdapter2 owner;

    ActivityViewHolder2(ActivityListAdapter2 owner)
    {
        this.owner = owner;
    }
}
