/*
 * Gives a horizontal gallery a depth effect. Each child's distance from the gallery's center sets
 * how far a camera pushes it back, and the selected child is drawn last so it overlaps its
 * neighbours. onSizeChanged stores the center that getChildStaticTransformation measures against.
 */
package com.galneza.ty.view.home;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public class CustomGallery extends Gallery {
	
	/**
	 * Horizontal center of the padded content area, which stays zero until the first size change.
	 */
	private int centerX;
	private Camera camera = new Camera();
	private int maxOffset = 60;
	private int zOffset = -120;
	public CustomGallery(Context context) {
		super(context);
		this.setStaticTransformationsEnabled(true);
	}


	public CustomGallery(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
	}
	
	public CustomGallery(Context context, AttributeSet attrs){
		super(context, attrs);
		this.setStaticTransformationsEnabled(true);
	}
	
	/**
	 * The total z shift is 100 plus, when the offset is under maxOffset, zOffset + 1.5 × offset.
	 * An offset of 0 gives -20, 40 gives 40, and 60 gives 100, so the farther a child is from the
	 * center, the farther back it sits. The half-size translations make the effect act about the
	 * child's center. Saving and restoring the shared camera keeps the shifts from adding up
	 * across children.
	 */
	private void transformChild(ImageView child, Transformation t, int offset){
		camera.save();
		Matrix m = t.getMatrix();
		int viewHeight = child.getLayoutParams().height;
		int viewWidth = child.getLayoutParams().width;
		int absOffset = Math.abs(offset);
		camera.translate(0, 0, 100.0f);
		if(absOffset < maxOffset){
			float z = (float) (zOffset + (1.5*absOffset));
			camera.translate(0, 0, z);
		}
		camera.getMatrix(m);
		m.preTranslate(-(viewWidth / 2), -(viewHeight / 2));
		m.postTranslate(viewWidth / 2, viewHeight / 2);
		camera.restore();
	}
	
	/**
	 * Counts the slots after the selected one; it is reset at slot 0, so calls must come in order
	 * starting from 0.
	 */
	int drawnCount;
	@Override
	protected int getChildDrawingOrder(int childCount, int i){

		// Position of current selected item
		int position = getSelectedItemPosition() - getFirstVisiblePosition();

		if (i == 0) {
		    drawnCount = 0;
		}

		// the selected item is drawn last so it stays on top
		if (position >= 0) {
		    // Example with 5 children and the selected child at 2: slots 0 to 4 draw children 0,
		    // 1, 4, 3, 2, so the selected child ends on top.
		    if (i == childCount - 1) {
		            return position;
		    } else if (i >= position) {
		            drawnCount++;
		            return (childCount - drawnCount);
		    } else {
		            return i;
		    }
		} else {
		    return i;
		}     
	}
	
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		final int childCenter = child.getLeft() + (child.getWidth() / 2);
		final int childWidth = child.getWidth();
		int offset = 0;
		
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		
		if(childCenter == centerX){
			transformChild((ImageView)child, t, 0);
		} else {
			// Distance to the center in child widths, times maxOffset: a 200 px child 100 px away
			// gives 30, and one 300 px away gives 90, which is clamped to 60.
			offset = (int) ((float) (centerX - childCenter) / childWidth * maxOffset);
			if(Math.abs(offset) > maxOffset){
				offset = (offset < 0 ) ? -maxOffset : maxOffset;
			}
			transformChild((ImageView)child, t, offset);
		}
		
		return true;
		
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh){
        centerX = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
        super.onSizeChanged(w, h, oldw, oldh);
	}
	
}
