/*
 * A vertical LinearLayout that shows an adapter's items as fixed child views, with no scrolling or
 * view recycling. setAdapter rebuilds every row, wrapping each item view with an optional divider
 * below it. An optional header view, set with setHeader and attached once by finishLoading, is
 * kept after the rows. Whether a divider is shown, and which drawable it uses, come from the
 * LinearlayoutListView XML attributes.
 */
package com.galneza.ty.common.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galneza.ty.R;

public class MyLinearlayoutListView extends LinearLayout
{
	private boolean showDivider = false;
	private int dividerRes = R.drawable.divider_listview;
	private View header;
	boolean headerAdded = false;

	BaseAdapter adapter;
	ListLayoutListener listener;

	public MyLinearlayoutListView(Context context)
	{
		super(context);
		initAttributes(context, null);
	}

	public MyLinearlayoutListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs)
	{
		if(attrs != null)
		{
			// Attributes that are not set fall back to the field defaults: no divider, and the
			// divider_listview drawable.
			TypedArray attributes =
					context.obtainStyledAttributes(
							attrs,
							R.styleable.LinearlayoutListView);
			showDivider =
					attributes.getBoolean(
							R.styleable.LinearlayoutListView_showDivider,
							showDivider);
			dividerRes =
					attributes.getResourceId(
							R.styleable.LinearlayoutListView_divider,
							dividerRes);
			attributes.recycle();
		}

		setOrientation(LinearLayout.VERTICAL);
	}

	public final void finishLoading()
	{
		if(!this.headerAdded && this.header != null)
		{
			addView(this.header);
			this.headerAdded = true;
		}
	}

	/**
	 * setHeader must be called first, because the header is used without a null check.
	 */
	public final void setHeaderClickListener(android.view.View.OnClickListener listener)
	{
		this.header.setOnClickListener(listener);
	}

	/**
	 * Adds one row that does not come from the adapter.
	 */
	public final void addItemView(View view)
	{
		addView(view);
	}

	public final void refreshLayout()
	{
		requestLayout();
		invalidate();
	}

	public final void setHeader(View header)
	{
		this.header = header;
	}

	public final void setAdapter(BaseAdapter adapter)
	{
		this.adapter = adapter;
		this.removeAllViews();
		if(headerAdded)
			addView(header);
		// k always starts at 0 here: after removeAllViews the only possible child is the header,
		// and the header is subtracted.
		int k;
		int i = getChildCount();
		if(headerAdded)
		{
			k = i - 1;
		}
		else
		{
			k = i;
		}
		LayoutParams layoutparams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		for(; k < this.adapter.getCount(); k++)
		{
			LinearLayout linearlayout = new LinearLayout(getContext());
			linearlayout.setLayoutParams(layoutparams);
			linearlayout.setOrientation(LinearLayout.VERTICAL);
			// Each item view is built fresh with no convertView or parent, and its click listener
			// gets this layout, the row wrapper and the position.
			View view = this.adapter.getView(k, null, null);
			view.setOnClickListener(new ItemClickListener(this, linearlayout, k));
			linearlayout.addView(view);
			if(showDivider)
			{
				ImageView imageview = new ImageView(getContext());
				imageview.setBackgroundResource(dividerRes);
				imageview.setLayoutParams(layoutparams);
				linearlayout.addView(imageview);
			}
			// Inserting at index k pushes the header down; for two rows the children go [H], then
			// [R0, H], then [R0, R1, H], so the header ends up last.
			addView(linearlayout, k);
		}

	}
}
