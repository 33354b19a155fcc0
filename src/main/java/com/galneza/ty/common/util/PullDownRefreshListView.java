/*
 * A ListView with a hidden header that the user drags down from the top of the list to start a
 * refresh. onTouchEvent moves the state between DONE, PULL_To_REFRESH, RELEASE_To_REFRESH and
 * REFRESHING and sizes the header through its top padding; updateHeaderState then sets the arrow,
 * spinner and tip text. Letting go past the threshold calls onRefresh, and the header stays open
 * until onRefreshComplete.
 */
package com.galneza.ty.common.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galneza.ty.R;

public class PullDownRefreshListView extends ListView
{

	private LayoutInflater inflater;

	private LinearLayout headerView;

	private TextView tipText;

	private ImageView arrowImage;

	private ProgressBar progressBar;

	private RotateAnimation flipUpAnim;

	private RotateAnimation flipDownAnim;

	/**
	 * Measured once in initHeader. A top padding of minus this height hides the header, and the
	 * same height is the pull threshold after the drag is scaled down.
	 */
	private int headerHeight;
	private int headerWidth;

	/**
	 * Finger Y where the current pull started, taken on ACTION_DOWN or on the first move after the
	 * list reaches the top.
	 */
	private int downY;

	private boolean isPulling;

	private final static int RELEASE_To_REFRESH = 0;
	private final static int PULL_To_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	private final static int LOADING = 4;

	private int state;

	/**
	 * Set on entering RELEASE_To_REFRESH so that falling back to PULL_To_REFRESH turns the arrow
	 * back with flipDownAnim.
	 */
	private boolean needsRotateBack;

	/**
	 * Recomputed on every touch event; true when there is no child view or the first child sits
	 * flush at the top.
	 */
	public boolean isAtTop;

	private RefreshListener refreshListener;

	public int pullMode;

	public PullDownRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initHeader(context);
	}

	public PullDownRefreshListView(Context context)
	{
		super(context);
		initHeader(context);
	}

	private void initHeader(Context context)
	{
		setCacheColorHint(context.getResources().getColor(
				R.color.transparent_full));
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(
				R.layout.app_header4, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);

		tipText = (TextView) headerView.findViewById(R.id.head_tipsTextView);

		tipText.setVisibility(View.VISIBLE);

		// Measure the header so it can be hidden above the list by its own height
		View child = headerView;
		// A header inflated with a null parent has no layout params yet, so full width and
		// wrap-content height are assumed for measuring.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if(p == null)
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		
		if(lpHeight > 0)
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
		
		else
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		
		child.measure(childWidthSpec, childHeightSpec);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		
		headerView.setPadding(0, -1 * headerHeight, 0, 0);

		headerView.invalidate();
		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);
		// Added as a non-selectable header with null data, so it is list position 0 and is not
		// clickable as an item.
		addHeaderView(headerView, null, false);

		// The arrow turns about its centre. Fill-after keeps it in the flipped position.
		flipUpAnim = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		flipUpAnim.setInterpolator(new LinearInterpolator());
		flipUpAnim.setDuration(250L);
		flipUpAnim.setFillAfter(true);
		flipDownAnim = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		flipDownAnim.setInterpolator(new LinearInterpolator());
		flipDownAnim.setDuration(200L);
		flipDownAnim.setFillAfter(true);
		state = DONE;
		isAtTop = false;
	}

	/**
	 * Only REFRESHING shows the whole header; DONE hides it again.
	 */
	private void updateHeaderState()
	{
		switch(state)
		{

			case RELEASE_To_REFRESH:
				arrowImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				tipText.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipUpAnim);
				tipText.setText("释放后执行刷新");
				Log.v("listview", "当前状态，松开刷新");
				break;
			case DONE:
				headerView.setPadding(0, -1 * headerHeight, 0, 0);

				progressBar.setVisibility(View.GONE);
				arrowImage.clearAnimation();
				arrowImage.setImageResource(R.drawable.arrow);
				tipText.setText("下拉刷新");
				Log.v("listview", "当前状态，done");
				break;
			case PULL_To_REFRESH:
				progressBar.setVisibility(View.GONE);
				tipText.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.VISIBLE);
				if(needsRotateBack)
				{
					needsRotateBack = false;
					arrowImage.clearAnimation();
					arrowImage.startAnimation(flipDownAnim);
				}
				tipText.setText("下拉可准备执行刷新");
				Log.v("listview", "当前状态，下拉刷新");
				break;
			case REFRESHING:
				headerView.setPadding(0, 0, 0, 0);
				progressBar.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.GONE);
				tipText.setVisibility(View.VISIBLE);
				tipText.setText("正在刷新...");
				Log.v("listview", "当前状态,正在刷新...");
				break;

			default:
				break;
		}
	}

	public final void onRefreshComplete()
	{
		// Must be called after a refresh finishes; until then touches cannot change the pull state
		// and the header stays open.
		state = DONE;
		isAtTop = false;
		updateHeaderState();
	}

	public final void setBaseAdapter(BaseAdapter adapter)
	{
		super.setAdapter(adapter);
	}

	public final void setRefreshListener(RefreshListener refreshListener)
	{
		this.refreshListener = refreshListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// At the top the first child is the header, whose top is 0 whether it is collapsed or
		// open.
		View firstView = getChildAt(0);
		if(firstView == null || firstView != null && getFirstVisiblePosition() == 0 && firstView.getTop() == 0)
			isAtTop = true;
		else
			isAtTop = false;
		// A finger lifted away from the top still ends the pull, so the next one starts afresh.
		if(!isAtTop && event.getAction() == MotionEvent.ACTION_UP)
			isPulling = false;
		if(isAtTop)
		{
			int y;
			switch(event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					if(!isPulling && pullMode == 0)
					{
						isPulling = true;
						downY = (int) event.getY();
						Log.v("listview", "在down时候记录当前位置‘");
					}
					break;
				case MotionEvent.ACTION_UP:
					// Letting go in PULL_To_REFRESH cancels and collapses the header; in
					// RELEASE_To_REFRESH it starts the refresh; during REFRESHING nothing changes.
					if(state != REFRESHING && state != LOADING)
					{
						if(state == PULL_To_REFRESH)
						{
							state = DONE;
							updateHeaderState();
							Log.v("listview", "由下拉刷新状态，到done状态");
						}
						if(state == RELEASE_To_REFRESH)
						{
							state = REFRESHING;
							updateHeaderState();
							if(refreshListener != null)
								refreshListener.onRefresh();
							Log.v("listview", "由松开刷新状态，到done状态");
						}
					}
					isPulling = false;
					needsRotateBack = false;
					break;
				case MotionEvent.ACTION_MOVE:
					y = (int) event.getY();
					// A touch that began below the top starts its pull here, on the first move
					// that arrives at the top.
					if(!isPulling && pullMode == 0)
					{
						Log.v("listview", "在move时候记录下位置");
						isPulling = true;
						downY = y;
					}
					if(state == REFRESHING || !isPulling || state == LOADING)
						break;
					if(state == RELEASE_To_REFRESH)
					{
						// Keeps the list pinned to its first row while the header is being
						// dragged.
						setSelection(0);
						// Pull distance is divided by 3 for resistance. With headerHeight 60, a
						// drag of 150 px gives 50, which is under 60, so the state falls back to
						// PULL_To_REFRESH.
						if((y - downY) / 3 < headerHeight && y - downY > 0)
						{
							state = PULL_To_REFRESH;
							updateHeaderState();
							Log.v("listview", "由松开刷新状态转变到下拉刷新状态");
						}
						else if(y - downY <= 0)
						{
							state = DONE;
							updateHeaderState();
							Log.v("listview", "由松开刷新状态转变到done状态");
						}
					}
					if(state == PULL_To_REFRESH)
					{
						setSelection(0);
						// With headerHeight 60, a drag of 180 px gives 60, which reaches the
						// threshold and arms the refresh.
						if((y - downY) / 3 >= headerHeight)
						{
							state = RELEASE_To_REFRESH;
							needsRotateBack = true;
							updateHeaderState();
							Log.v("listview", "由done或者下拉刷新状态转变到松开刷新");
						}
						else if(y - downY <= 0)
						{
							state = DONE;
							updateHeaderState();
							Log.v("listview", "由DOne或者下拉刷新状态转变到done状态");
						}
					}
					// Starts a pull from rest on any downward movement; the moves above that
					// returned to DONE needed a non-positive offset, so they are not undone here.
					if(state == DONE && y - downY > 0)
					{
						state = PULL_To_REFRESH;
						updateHeaderState();
					}
					// Reveals the header by a third of the drag: with headerHeight 60 and a 90 px
					// drag the padding is -60 + 30 = -30, so half the header shows.
					if(state == PULL_To_REFRESH)
						headerView.setPadding(0, -1 * headerHeight + (y - downY) / 3, 0, 0);
					// Past the threshold the padding turns positive and pushes the header down; a
					// 240 px drag gives 80 - 60 = 20.
					if(state == RELEASE_To_REFRESH)
						headerView.setPadding(0, (y - downY) / 3 - headerHeight, 0, 0);
					break;
				default:
					break;
			}

		}
		return super.onTouchEvent(event);
	}

}
