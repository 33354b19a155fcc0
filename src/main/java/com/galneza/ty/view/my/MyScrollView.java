/*
 * A ScrollView with a pull-to-refresh header, driven by a small state machine. The states are 0
 * (release to refresh), 1 (pull to refresh), 2 (refreshing) and 3 (idle). The header sits in an
 * inner vertical container, and a negative top padding equal to its measured height hides it.
 * While the view is at the top, a downward drag shows one third of the drag distance as header.
 * Pulling past three header heights arms a refresh, and releasing then calls the listener. The
 * owner must call onRefreshComplete to hide the header again. Touch handling stays ordinary
 * scrolling until setOnRefreshListener is called.
 */
package com.galneza.ty.view.my;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.common.util.RefreshListener;
import com.galneza.ty.common.util.ScrollChangeListener;

public class MyScrollView extends ScrollView {
	/**
	 * Measured in initView. A drag of three times this value arms a refresh, so 60 px needs 180 px
	 * of drag.
	 */
	private int headerHeight;
	/**
	 * The only direct child of the scroll view. Content is placed under the header through
	 * addContentView.
	 */
	private LinearLayout container;
	private LinearLayout headerView;
	private TextView statusText;
	private ProgressBar progressBar;
	private RefreshListener refreshListener;
	/**
	 * Stays false until setOnRefreshListener. While false, onTouchEvent passes every event
	 * straight to ScrollView.
	 */
	private boolean refreshEnabled;
	private int state;
	/**
	 * True once startY is anchored for the current gesture. This happens only while the scroll
	 * position is 0, and release or cancel clears it.
	 */
	private boolean pressed;
	private int startY;
	private int contentWidth;
	/**
	 * Set on a move handled in state 0 or 1, so that event is consumed instead of scrolling the
	 * content.
	 */
	private boolean moved;
	/**
	 * Set when the arrow turns up on entering state 0. State 1 plays the reverse animation only if
	 * this is set.
	 */
	private boolean flipped;
	private ImageView arrowView;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	public MyScrollView(Context context) {
		super(context);
		initView(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		container = new LinearLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		container.setOrientation(LinearLayout.VERTICAL);

		headerView = (LinearLayout) mInflater
				.inflate(R.layout.pull_to_refresh_header, null);
		arrowView = (ImageView) headerView
				.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.pull_to_refresh_progress);
		statusText = (TextView) headerView
				.findViewById(R.id.pull_to_refresh_text);

		// The header has no parent yet, so it is measured by hand to learn the height it needs to
		// hide.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		contentWidth = headerView.getMeasuredWidth();

		// A top padding of minus its own height pushes the header completely out of view.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		Log.i("size", "width:" + contentWidth + " height:" + headerHeight);

		container.addView(headerView);
		addView(container);

		// Turns the arrow 180 degrees about its centre in 250 ms. fillAfter keeps it turned once
		// the animation ends.
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);

		// Starts idle, with the header hidden.
		state = 3;
		refreshEnabled = false;
		moved = false;
	}

	/**
	 * Applies the views for the current state. Every state change is followed by a call to this
	 * method.
	 */
	private void updateHeaderState() {
		switch (state) {
		case 0: {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.startAnimation(flipUpAnimation);
			statusText.setText("松开刷新");
			Log.i("ElasticScrollView", "当前状态，松开刷新");
			break;
		}
		case 1: {
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.setVisibility(View.VISIBLE);
			if (flipped) {
				flipped = false;
				arrowView.clearAnimation();
				arrowView.startAnimation(flipDownAnimation);
			}
			statusText.setText("下拉刷新");
			Log.i("ElasticScrollView", "当前状态，下拉刷新");
			break;
		}
		case 2: {
			// Zero padding shows the whole header while a refresh runs.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.setVisibility(View.GONE);
			statusText.setText("正在刷新...");
			Log.i("ElasticScrollView", "当前状态,正在刷新...");
			break;
		}
		case 3: {
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowView.clearAnimation();
			arrowView.setImageResource(R.drawable.pull_to_refresh_arrow);
			statusText.setText("下拉刷新");
			Log.i("ElasticScrollView", "当前状态，done");
		}
		}
	}

	/**
	 * Returns to idle, hides the header and scrolls to the top. The view does this only when the
	 * owner calls it after its refresh finishes.
	 */
	public final void onRefreshComplete() {
		state = 3;
		updateHeaderState();
		invalidate();
		scrollTo(0, 0);
	}

	public final void addContentView(View view) {
		container.addView(view);
	}

	/**
	 * A fixed positive height is measured exactly. Any other height is measured unconstrained, so
	 * the header takes its natural height. Width is measured with an unspecified parent spec.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0,
				p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private ScrollChangeListener scrollListener = null;

	public final void setScrollListener(ScrollChangeListener listener) {
		scrollListener = listener;
	}

	public final void setOnRefreshListener(RefreshListener listener) {
		refreshListener = listener;
		refreshEnabled = true;
	}

	/**
	 * Reports that scrolling is possible in both directions whatever the content size.
	 */
	@Override
	public boolean canScrollVertically(int direction) {
		return true;
	}

	@Override
	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			// Forwards only the vertical offset.
			scrollListener.onScrollChanged(getScrollY());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshEnabled) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A press anchors only at the top of the content, so pressing while scrolled down
				// never starts a pull.
				if (getScrollY() == 0 && !pressed) {
					pressed = true;
					startY = (int) ev.getY();
					Log.i("ElasticScrollView", "在down时候记录当前位置‘");
				}

				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture ends like a release, so the next press anchors afresh.
				if (state != 2 && state != 4) {
					if (state == 1) {
						state = 3;
						updateHeaderState();
						Log.i("ElasticScrollView", "由下拉刷新状态，到done状态");
					}
					if (state == 0) {
						state = 2;
						updateHeaderState();
						if (refreshListener != null)
							refreshListener.onRefresh();
						Log.i("ElasticScrollView", "由松开刷新状态，到done状态");
					}
				}
				pressed = false;
				flipped = false;
				break;
			case MotionEvent.ACTION_MOVE:
				final int tempY = (int) ev.getY();
				// Anchors here when the press started below the top and the content has since
				// reached scroll position 0.
				if (!pressed && getScrollY() == 0) {
					Log.i("ElasticScrollView", "在move时候记录下位置");
					pressed = true;
					startY = tempY;
				}
				if (state != 2 && pressed && state != 4) {

					if (state == 0) {
						moved = true;

						// With headerHeight 60, dragging back to 150 px gives 50, which is under
						// 60 and positive, so the view returns to state 1. A drag of 0 or upward
						// goes to idle.
						if ((tempY - startY) / 3 < headerHeight
								&& tempY - startY > 0) {
							state = 1;
							updateHeaderState();
							Log.i("ElasticScrollView", "由松开刷新状态转变到下拉刷新状态");
						} else if (tempY - startY <= 0) {
							state = 3;
							updateHeaderState();
							Log.i("ElasticScrollView", "由松开刷新状态转变到done状态");
						}

					}
					if (state == 1) {
						moved = true;
						// With headerHeight 60, a drag of 180 px gives 60, which reaches the
						// threshold and arms the refresh.
						if ((tempY - startY) / 3 >= headerHeight) {
							state = 0;
							flipped = true;
							updateHeaderState();
							Log.i("ElasticScrollView", "由done或者下拉刷新状态转变到松开刷新");
						}

						else if (tempY - startY <= 0) {
							state = 3;
							updateHeaderState();
							Log.i("ElasticScrollView", "由DOne或者下拉刷新状态转变到done状态");
						}

					}

					if (state == 3) {
						// 还没有执行刷新，重新按了一下下来
						if (tempY - startY > 0) {
							state = 1;
							updateHeaderState();
						}
					}

					// 下拉刷新状态
					if (state == 1) {
						// Drag 150 with headerHeight 60 gives -60 + 50 = -10, so 50 px of the
						// header shows.
						headerView.setPadding(0, -1 * headerHeight
								+ (tempY - startY) / 3, 0, 0);
					}

					// 松开刷新状态
					if (state == 0) {
						// Drag 240 with headerHeight 60 gives 80 - 60 = 20, which leaves a gap
						// above the fully shown header.
						headerView.setPadding(0, (tempY - startY) / 3
								- headerHeight, 0, 0);
					}

					if (moved) {
						// Only moves handled in state 0 or 1 are consumed. A move that only lifts
						// idle into state 1 falls through to ScrollView.
						moved = false;
						return true;
					}
				}
			}
		}

		return super.onTouchEvent(ev);
	}

}
