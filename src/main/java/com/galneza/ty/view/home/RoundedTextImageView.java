/*
 * Image view with rounded corners and a text strip near its bottom. draw renders the view into an
 * offscreen bitmap; its super.draw call runs onDraw, so the image, the label strip and the
 * optional mask are painted first. The four corners are then cut out of that bitmap, and the
 * result is copied to the real canvas.
 */
package com.galneza.ty.view.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.ImageView;

public final class RoundedTextImageView extends ImageView {
	private int cornerHeight = 15;
	private boolean maskShown = false;
	private Paint bitmapPaint;
	private Bitmap maskBitmap;
	private Paint cornerPaint;
	private int cornerWidth = 15;
	private String[] labels;

	public RoundedTextImageView(Context context, String label) {
		super(context);
		this.labels = new String[] { "", label };

		float density = context.getResources().getDisplayMetrics().density;
		// The default of 15 is replaced by 15 dp in pixels, for example 30 at density 2.0.
		this.cornerWidth = (int) (15.0F * density);
		this.cornerHeight = (int) (15.0F * density);

		this.cornerPaint = new Paint();
		this.cornerPaint.setColor(Color.WHITE);
		this.cornerPaint.setAntiAlias(true);
		// DST_OUT erases destination pixels wherever this opaque paint draws, leaving them
		// transparent.
		this.cornerPaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.DST_OUT));

		this.bitmapPaint = new Paint();
		this.bitmapPaint.setXfermode(null);
	}

	public final void setMaskShown(boolean shown) {
		this.maskShown = shown;
	}

	@Override
	public final void draw(Canvas canvas) {
		// A fresh bitmap the size of the view is made on each draw and recycled at the end, after
		// its pixels are copied to the canvas.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas offscreen = new Canvas(bitmap);
		super.draw(offscreen);
		Path topLeft = new Path();

		topLeft.moveTo(0.0F, this.cornerHeight);
		topLeft.lineTo(0.0F, 0.0F);
		topLeft.lineTo(this.cornerWidth, 0.0F);
		// The arc runs from the top (-90 degrees) back to the left (-180) of an oval twice the
		// corner size, so the closed path covers only the area outside a quarter circle; the other
		// three corners mirror this.
		topLeft.arcTo(new RectF(0.0F, 0.0F, this.cornerWidth * 2,
				this.cornerHeight * 2), -90.0F, -90.0F);
		topLeft.close();
		offscreen.drawPath(topLeft, this.cornerPaint);

		 Path topRight = new Path();
	     topRight.moveTo(getWidth(), this.cornerHeight);
	     topRight.lineTo(getWidth(), 0.0F);
	     topRight.lineTo(getWidth() - this.cornerWidth, 0.0F);
	     topRight.arcTo(new RectF(getWidth() - this.cornerWidth * 2, 0.0F + 0, getWidth(), this.cornerHeight * 2 + 0), -90.0F, 90.0F);
	     topRight.close();
	     offscreen.drawPath(topRight, this.cornerPaint);
	     
	   Path bottomLeft = new Path();
	     bottomLeft.moveTo(0.0F, getHeight() - this.cornerHeight);
	     bottomLeft.lineTo(0.0F, getHeight());
	     bottomLeft.lineTo(this.cornerWidth, getHeight());
	     bottomLeft.arcTo(new RectF(0.0F, getHeight() - this.cornerHeight * 2, this.cornerWidth * 2 + 0, getHeight()), 90.0F, 90.0F);
	     bottomLeft.close();
	     offscreen.drawPath(bottomLeft, this.cornerPaint);
	     
	  Path bottomRight = new Path();
	     bottomRight.moveTo(getWidth() - this.cornerWidth, getHeight());
	     bottomRight.lineTo(getWidth(), getHeight());
	     bottomRight.lineTo(getWidth(), getHeight() - this.cornerHeight);
	     bottomRight.arcTo(new RectF(getWidth() - this.cornerWidth * 2, getHeight() - this.cornerHeight * 2, getWidth(), getHeight()), 0.0F, 90.0F);
	     bottomRight.close();
	     offscreen.drawPath(bottomRight, this.cornerPaint);

		canvas.drawBitmap(bitmap, 0.0F, 0.0F, this.bitmapPaint);
		bitmap.recycle();
	}

	@SuppressWarnings("deprecation")
	@Override
   protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		String label = this.labels[1];
		Paint paint = new Paint();
		// The text size is 20 pixels and is not scaled by density.
		paint.setTextSize(20);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float textHeight = metrics.bottom - metrics.top;
		float textWidth = paint.measureText(label);
		paint.setColor(1996488704);
		int h = getHeight();
		int w = getWidth();
      // The strip ends 12 pixels above the bottom and is 4 pixels taller than the text; with h 200
      // and textHeight 24 it spans y 160 to 188.
      canvas.drawRect(0, h - 12 - textHeight - 4.0F, w, h -12, paint);

		paint.setColor(Color.WHITE);
		canvas.drawText(label, (w - textWidth) / 2, h - 12 - 2
				- (textHeight / 2 - metrics.bottom), paint);
		// The mask is painted when maskShown is false. It is built once, at the size the view has
		// on its first draw, and reused afterwards.
		if (!this.maskShown) {
			if (this.maskBitmap == null) {
				int[] temp = new int[w * h];
				for (int i = 0;i < w * h;i++) {
					temp[i] = 1996488704;
				}
				this.maskBitmap = Bitmap.createBitmap(temp, w, h,
						Bitmap.Config.ARGB_4444);
			}
			Matrix matrix = getImageMatrix();
			canvas.drawBitmap(this.maskBitmap, matrix, paint);
		}
		canvas.restore();
	}
}
