/*
 * Caches the date label, time label and image grid of one DateListAdapter row, kept as the row
 * view's tag for reuse.
 */
package com.galneza.ty.view.activity;

import android.widget.GridView;
import android.widget.TextView;

final class DateViewHolder
{
    public TextView dateText;
    public TextView timeText;
    public GridView imageGrid;
    final DateListAdapter owner;

    DateViewHolder(DateListAdapter owner)
    {
        this.owner = owner;
    }
}
