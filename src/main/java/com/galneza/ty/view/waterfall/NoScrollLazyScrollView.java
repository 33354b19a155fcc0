/*
 * Sets a MultiGridView to three columns in both constructors and gives callers shorthands to
 * attach an adapter and to refresh it.
 */
package com.galneza.ty.view.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.galneza.ty.common.util.MultiGridView;

/**
 * A three-column picture grid that takes its full height, to sit inside a scrolling page.
 */
public class NoScrollLazyScrollView extends MultiGridView {

    public NoScrollLazyScrollView(Context context) {
        super(context);
        setNumColumns(3);
    }

    public NoScrollLazyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
    }

    public final void setImageAdapter(BaseAdapter adapter) {
        setAdapter(adapter);
    }

    /** Shows the adapter's items again after they changed. */
    public final void notifyDataChanged() {
        ListAdapter adapter = getAdapter();
        // Only a BaseAdapter can be told that its data changed; with no adapter, or another kind,
        // nothing happens.
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }
}
