package com.galneza.ty.common.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MultiGridView extends GridView
{
    public MultiGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MultiGridView(Context context)
    {
        super(context);
    }

    public MultiGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * A MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size it
     * can carry. AT_MOST then lets the grid measure all of its rows.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Let the grid take the full height of its content (no scrolling inside a parent scroll view)
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
