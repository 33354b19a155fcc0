/*
 * Draws a two-state switch from three resource bitmaps: an on or off track with a thumb laid over
 * it. Touch events move thumbX while the finger is down. onDraw picks the track by whether thumbX
 * has passed half the track width and centers the thumb under the finger, clamped to the track.
 * setLayoutParams fixes the view to the track bitmap's size.
 */
package com.galneza.ty.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galneza.ty.R;

/**
 * 滑动开关类
 */
public class SlideSwitch extends View implements View.OnTouchListener {

    private boolean touching = false;

    private boolean checked = false;

    private Bitmap onBitmap;

    private Bitmap offBitmap;

    private Bitmap thumbBitmap;

    private float thumbX;

    private float touchDownX;

    private int switchWidth = 0;

    private int switchHeight = 0;

    private int thumbWidth = 0;

    private OnSwitchChangedListener listener;

    public SlideSwitch(Context context) {
        super(context);
        initBitmaps();
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmaps();
    }

    private void initBitmaps() {
        onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_switch_on);
        offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_switch_off);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_switch);

        // Width comes from the on image and height from the off image, while hit testing and
        // drawing mix both, so the two track images must match in size.
        switchWidth = onBitmap.getWidth();
        switchHeight = offBitmap.getHeight();
        thumbWidth = thumbBitmap.getWidth();

        this.setOnTouchListener(this);
    }

    public final void setOnSwitchListener(OnSwitchChangedListener listener) {
        this.listener = listener;
    }

    public final void setChecked(boolean checked) {
        if (checked) {
            // When checked, thumbX is the full track width, which onDraw clamps to the track width
            // minus the thumb width. setChecked neither redraws nor notifies the listener.
            thumbX = offBitmap.getWidth();
        } else {
            thumbX = 0;
        }
        this.checked = checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        // For a 100-pixel track, thumbX below 50 draws the off track and 50 or more draws the on
        // track.
        if (thumbX < onBitmap.getWidth() / 2) {
            canvas.drawBitmap(offBitmap, matrix, paint);
        } else {
            canvas.drawBitmap(onBitmap, matrix, paint);
        }
        float newX = 0;
        // While touching, the thumb is centered on the finger, e.g. thumbX 60 with a 40-pixel
        // thumb gives 40. At or past the track's end it gives 80, which the clamp below cuts to
        // 60.
        if (touching) {
            if (thumbX >= onBitmap.getWidth()) {
                newX = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
            } else {
                newX = thumbX - thumbBitmap.getWidth() / 2;
            }
        } else {
            if (checked) {
                newX = onBitmap.getWidth() - thumbBitmap.getWidth();
            }
        }

        // The clamp keeps the thumb inside the track, between 0 and 60 for a 100-pixel track and a
        // 40-pixel thumb.
        if (newX < 0) {
            newX = 0;
        } else if (newX > onBitmap.getWidth() - thumbBitmap.getWidth()) {
            newX = onBitmap.getWidth() - thumbBitmap.getWidth();
        }

        canvas.drawBitmap(thumbBitmap, newX, 0, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the track's bounds returns false, so this listener does not
                // consume it.
                if (event.getX() > offBitmap.getWidth() || event.getY() > offBitmap.getHeight()) {
                    return false;
                }
                touching = true;
                touchDownX = event.getX();
                // thumbX jumps to the press point, so the next onDraw centers the thumb there.
                thumbX = touchDownX;
                break;
            case MotionEvent.ACTION_MOVE:
                thumbX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // The state follows where the finger lifts (or the gesture is taken away), not
                // where the thumb is. The listener is told on every release, even if checked did
                // not change.
                if (event.getX() >= (onBitmap.getWidth() / 2)) {
                    checked = true;
                    thumbX = onBitmap.getWidth() - thumbBitmap.getWidth();
                } else {
                    checked = false;
                    thumbX = 0;
                }
                if (listener != null) {
                    listener.onSwitchChanged(SlideSwitch.this, checked);
                }
                break;
            default:
                break;
        }
        invalidate();
        // Every event this listener accepts is consumed and causes a redraw.
        return true;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Any size given in the layout is replaced by the track bitmap's size.
        params.width = switchWidth;
        params.height = switchHeight;
        super.setLayoutParams(params);
    }

}
