/*
 * Shows an image one third of the display wide, draws a close icon near its top-right corner and
 * turns taps on that icon into an OnCloseListener callback. Each onDraw recomputes hitRect and
 * attaches a CloseButtonTouchListener, which reads hitRect and closeListener back from this view.
 */
package com.galneza.ty.view.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.galneza.ty.R;

public final class CloseButtonImageView extends ImageView {
	OnCloseListener closeListener;
	Rect hitRect;

	public CloseButtonImageView(Context context) {
		super(context);
		setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The context must be an Activity, or the cast throws; for example, a 1080-pixel-wide
		// display gives a width of 360.
		int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 3;
        setLayoutParams(new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT));
	}

	public final void setCloseListener(OnCloseListener listener) {
		this.closeListener = listener;
	}

	@SuppressWarnings("deprecation")
   @Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		Bitmap closeBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.right);

		// 右上角
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		float left = getWidth() - closeBitmap.getWidth() / 2 - paddingRight;
		float top = -closeBitmap.getHeight() / 2 + paddingTop;
		paint.setColor(0xdd888888);
		canvas.drawBitmap(closeBitmap, left - 25, top + 8, paint);

		hitRect = new Rect((int)left - 25, (int)top + 8, (int)(left + closeBitmap.getWidth()),
				(int)top +closeBitmap.getHeight());
		setOnTouchListener(new CloseButtonTouchListener(this));
	}
}
