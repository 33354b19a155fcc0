package com.galneza.ty.view.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * ImageView with transparent corners, a caption band near the bottom, and a translucent mask drawn
 * unless setMaskShown(true).
 */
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
		// Only labels[1] is ever drawn.
		this.labels = new String[] { "", label };

		// The corner size is 15dp converted to pixels. Density 2.0 gives 30 px.
		float f = context.getResources().getDisplayMetrics().density;
		this.cornerWidth = (int) (15.0F * f);
		this.cornerHeight = (int) (15.0F * f);

		this.cornerPaint = new Paint();
		this.cornerPaint.setColor(-1);
		this.cornerPaint.setAntiAlias(true);
		// DST_OUT erases the destination wherever a corner path is painted.
		this.cornerPaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.DST_OUT));

		this.bitmapPaint = new Paint();
		this.bitmapPaint.setXfermode(null);
	}

	public final void setMaskShown(boolean paramBoolean) {
		this.maskShown = paramBoolean;
	}

	@Override
	public final void draw(Canvas paramCanvas) {
		// Drawing offscreen first makes the erase cut only this view's pixels, not the parent's. A
		// zero width or height makes createBitmap throw.
		Bitmap localBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas localCanvas = new Canvas(localBitmap);
		super.draw(localCanvas);
		Path localPath = new Path();

		// Each path is the corner square minus a quarter circle. This arc sweeps from -90 to -180
		// degrees.
		localPath.moveTo(0.0F, this.cornerHeight);
		localPath.lineTo(0.0F, 0.0F);
		localPath.lineTo(this.cornerWidth, 0.0F);
		localPath.arcTo(new RectF(0.0F, 0.0F, this.cornerWidth * 2,
				this.cornerHeight * 2), -90.0F, -90.0F);
		localPath.close();
		localCanvas.drawPath(localPath, this.cornerPaint);

		 Path localPath2 = new Path();
	     localPath2.moveTo(getWidth(), this.cornerHeight);
	     localPath2.lineTo(getWidth(), 0.0F);
	     localPath2.lineTo(getWidth() - this.cornerWidth, 0.0F);
	     localPath2.arcTo(new RectF(getWidth() - this.cornerWidth * 2, 0.0F + 0, getWidth(), this.cornerHeight * 2 + 0), -90.0F, 90.0F);
	     localPath2.close();
	     localCanvas.drawPath(localPath2, this.cornerPaint);
	     
	   Path localPath3 = new Path();
	     localPath3.moveTo(0.0F, getHeight() - this.cornerHeight);
	     localPath3.lineTo(0.0F, getHeight());
	     localPath3.lineTo(this.cornerWidth, getHeight());
	     localPath3.arcTo(new RectF(0.0F, getHeight() - this.cornerHeight * 2, this.cornerWidth * 2 + 0, getHeight()), 90.0F, 90.0F);
	     localPath3.close();
	     localCanvas.drawPath(localPath3, this.cornerPaint);
	     
	  Path localPath4 = new Path();
	     localPath4.moveTo(getWidth() - this.cornerWidth, getHeight());
	     localPath4.lineTo(getWidth(), getHeight());
	     localPath4.lineTo(getWidth(), getHeight() - this.cornerHeight);
	     localPath4.arcTo(new RectF(getWidth() - this.cornerWidth * 2, getHeight() - this.cornerHeight * 2, getWidth(), getHeight()), 0.0F, 90.0F);
	     localPath4.close();
	     localCanvas.drawPath(localPath4, this.cornerPaint);

		paramCanvas.drawBitmap(localBitmap, 0.0F, 0.0F, this.bitmapPaint);
		// A new offscreen bitmap is allocated and recycled on every draw.
		localBitmap.recycle();
	}

	@SuppressWarnings("deprecation")
	@Override
   protected final void onDraw(Canvas paramCanvas) {
		super.onDraw(paramCanvas);
		paramCanvas.save();
		String str = this.labels[1];
		Paint paint = new Paint();
		// Raw pixels, not scaled by density.
		paint.setTextSize(20);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float f1 = metrics.bottom - metrics.top;
		float f2 = paint.measureText(str);
		// 1996488704 is 0x77000000, which is translucent black.
		paint.setColor(1996488704);
		int h = getHeight();
		int w = getWidth();
      // The band ends 12 px above the bottom and is the text height plus 4 px tall.
      paramCanvas.drawRect(0, h - 12 - f1 - 4.0F, w, h -12, paint);

		paint.setColor(-1);
		// The text is centred horizontally and placed about the band's middle.
		paramCanvas.drawText(str, (w - f2) / 2, h - 12 - 2
				- (f1 / 2 - metrics.bottom), paint);
		if (!this.maskShown) {
			// The mask is built once at the first drawn size and is not rebuilt if the view is
			// resized.
			if (this.maskBitmap == null) {
				int[] temp = new int[w * h];
				for (int i = 0;i < w * h;i++) {
					temp[i] = 1996488704;
				}
				this.maskBitmap = Bitmap.createBitmap(temp, w, h,
						Bitmap.Config.ARGB_4444);
			}
			Matrix matrix = getImageMatrix();
			// The image matrix makes the mask follow the image's scale and offset.
			paramCanvas.drawBitmap(this.maskBitmap, matrix, paint);
		}
		paramCanvas.restore();
	}
}
