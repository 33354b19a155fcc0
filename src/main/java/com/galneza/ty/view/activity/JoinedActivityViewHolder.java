/*
 * Holds one row's title and image views. getView fills them when the row is first inflated and
 * reads them back from the view tag on reuse.
 */
package com.galneza.ty.view.activity;

import android.widget.TextView;

import com.galneza.ty.common.util.RoundAngleImageView;

/**
 * Caches one activity row's title and image views for reuse.
 */
final class JoinedActivityViewHolder
{
    public RoundAngleImageView image;
    public TextView title;
    final JoinedActivityAdapter adapter;

    JoinedActivityViewHolder(JoinedActivityAdapter adapter)
    {
        this.adapter = adapter;
    }
}
