/*
 * Draws its drawable through one Matrix, which fit resets to a centred whole-picture view whenever
 * the drawable or the view size changes. Touches go to a ScaleGestureDetector for pinch zoom and
 * to a GestureDetector for double tap, drag and single tap. zoom tracks the scale relative to the
 * fitted view and is held between 1 and MAX_SCALE. Panning works only while zoom is above 1. A
 * confirmed single tap goes to the OnPhotoClickListener.
 */
package com.velbetix.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that fits its picture, zooms with two fingers or a double tap, pans while zoomed,
 * and reports a single tap.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoClickListener photoClickListener;
    /**
     * 1 means the fitted view; fit resets it.
     */
    private float zoom = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is what makes setImageMatrix take effect; other scale types ignore
        // the matrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoClickListener != null) {
                    photoClickListener.onClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap on a zoomed picture returns it to the fit; otherwise it zooms to 2×
                // about the tap point.
                if (zoom > 1f) {
                    fit();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (zoom > 1f) {
                    // dx and dy are the distance since the previous scroll event, so translating
                    // by their negatives moves the picture with the finger.
                    matrix.postTranslate(-dx, -dy);
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    public final void setOnPhotoClickListener(OnPhotoClickListener listener) {
        photoClickListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new picture starts fitted and unzoomed.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // fit needs the view's size, which is zero before the first layout, so it runs again once
        // the size is known.
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void zoomBy(float factor, float x, float y) {
        // Clamps the target zoom and scales by its ratio to the current zoom. Example: zoom 3 with
        // factor 2 gives next 4 and a post-scale of 4/3; at zoom 4, a further pinch out gives a
        // ratio of 1 and no change.
        float next = Math.max(1f, Math.min(MAX_SCALE, zoom * factor));
        matrix.postScale(next / zoom, next / zoom, x, y);
        zoom = next;
        setImageMatrix(matrix);
    }

    /** Centres the whole picture in the view. */
    private void fit() {
        Drawable d = getDrawable();
        // With no drawable or no size yet, the matrix is left as it is, and onSizeChanged calls
        // fit again later.
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER keeps the aspect ratio, scales the whole picture to fit inside the view,
        // enlarging small ones too, and centres it.
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoom = 1f;
        setImageMatrix(matrix);
    }
}
