/*
 * ImageView that cuts its four corners to quarter circles, each with its own radius in pixels
 * taken from layout attributes. draw paints the view into an offscreen bitmap, erases the area
 * outside each corner arc with a DST_OUT paint, and copies the result to the real canvas. Every
 * constructor calls initAttributes because draw relies on the two paints it creates.
 */
package com.galneza.ty.common.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galneza.ty.R;

/**
 *  圆角图片ImageView
 */
public class RoundAngleImageView extends ImageView {

    /**
     * 左上圆角
     */
    int topLeftRadius = 0;

    /**
     * 左下圆角
     */
    int bottomLeftRadius = 0;

    /**
     * 右上圆角
     */
    int topRightRadius = 0;

    /**
     * 右下圆角
     */
    int bottomRightRadius = 0;

    /**
     * 四个圆角相同时 半径
     */
    int radius = 0;

    private Paint bitmapPaint;

    private Paint cornerPaint;
    
    /**
     * 构造方法
     * 
     * @param context
     */
    public RoundAngleImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    /**
     * 构造方法
     * 
     * @param context
     * @param attrs
     */
    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * 构造方法
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * 初始化方法
     * 
     * @param context
     * @param attrs
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // getDimensionPixelSize returns pixel sizes already scaled by the display density.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // A nonzero shared radius overrides all four corner values.
            radius = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_corner, radius);
            if(radius == 0){
                topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_cornerleftup, topLeftRadius);
                bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_cornerleftdown, bottomLeftRadius);
                topRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_cornerrightup, topRightRadius);
                bottomRightRadius= typedArray.getDimensionPixelSize(R.styleable.RoundAngleImageView_cornerrightdown, bottomRightRadius);
            }else{
                topLeftRadius = radius;
                bottomLeftRadius = radius;
                topRightRadius = radius;
                bottomRightRadius = radius;
            }
            // The TypedArray is recycled after the last read and must not be read again.
            typedArray.recycle();
        } else {
            // With no attributes every radius is still 0 here, so scaling by density leaves them
            // at 0 and the corners stay square.
            float density = context.getResources().getDisplayMetrics().density;
            radius = (int) (radius * density);
            if(radius == 0){
                topLeftRadius = (int) (topLeftRadius * density);
                bottomLeftRadius = (int) (bottomLeftRadius * density);
                topRightRadius = (int) (topRightRadius * density);
                bottomRightRadius= (int) (bottomRightRadius * density);
            }else{
                topLeftRadius = radius;
                bottomLeftRadius = radius;
                topRightRadius = radius;
                bottomRightRadius = radius;
            }
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(0xFFFFFFFF);
        cornerPaint.setAntiAlias(true);
        // DST_OUT removes destination pixels wherever a path is filled. The white color only
        // supplies full alpha.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        
        bitmapPaint = new Paint();
        // A null xfermode means normal source-over blending when the finished bitmap is copied
        // out.
        bitmapPaint.setXfermode(null);
    }

    /**
     * 绘图
     * 
     * @param canvas
     */
    @Override
    public void draw(Canvas canvas) {

        // The view is drawn into its own ARGB_8888 bitmap so the erased corners become transparent
        // there rather than in the parent canvas. createBitmap throws when width or height is 0,
        // so a view with no size draws nothing.
        if (getWidth() <= 0 || getHeight() <= 0)
            return;
        // A full-size bitmap is allocated on every draw, e.g. a 400x300 view takes 480,000 bytes
        // at 4 bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(bitmap);
        // super.draw paints the image and everything else ImageView draws onto the offscreen
        // canvas, not the real one.
        super.draw(tempCanvas);
        tempCanvas.save();
        
        // Each corner path runs along the two edges from the corner, then back along the arc, so
        // it encloses only the area outside the curve. With topLeftRadius 10 the arc box is
        // (0,0)-(20,20), and the arc runs from the top point at -90 degrees to the left point at
        // 180 degrees. A radius of 0 gives an empty path that erases nothing.
        Path path = new Path();
        path.moveTo(0, topLeftRadius);
        path.lineTo(0, 0);
        path.lineTo(topLeftRadius, 0);
        RectF arc1 = new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2);
        path.arcTo(arc1, -90, -90);
        path.close();
        tempCanvas.drawPath(path, cornerPaint);

        path = new Path();
        path.moveTo(0, getHeight() - bottomLeftRadius);
        path.lineTo(0, getHeight());
        path.lineTo(bottomLeftRadius, getHeight());
        RectF arc2 = new RectF(0, getHeight() - bottomLeftRadius * 2, 0 + bottomLeftRadius * 2, getHeight());
        // The arc starts at 90 degrees, the bottom point (radius, height), where the path already
        // is, and sweeps to 180 degrees, the left edge, where the path began.
        path.arcTo(arc2, 90, 90);
        path.close();
        tempCanvas.drawPath(path, cornerPaint);

        path = new Path();
        path.moveTo(getWidth(), topRightRadius);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - topRightRadius, 0);
        RectF arc3 = new RectF(getWidth() - topRightRadius * 2, 0, getWidth(), 0 + topRightRadius * 2);
        // Starting at -90 degrees, the top point (width - radius, 0), the arc sweeps clockwise to
        // 0 degrees, the right edge at (width, radius).
        path.arcTo(arc3, -90, 90);
        path.close();
        tempCanvas.drawPath(path, cornerPaint);
        
        path = new Path();
        path.moveTo(getWidth() - bottomRightRadius, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - bottomRightRadius);
        RectF arc4 = new RectF(getWidth() - bottomRightRadius * 2, getHeight() - bottomRightRadius * 2, getWidth(), getHeight());
        // Starting at 0 degrees, the right point (width, height - radius), the arc sweeps to 90
        // degrees, the bottom point where the path began.
        path.arcTo(arc4, 0, 90);
        path.close();
        tempCanvas.drawPath(path, cornerPaint);
        

        // The transparent corners of the bitmap let whatever lies behind the view show through.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        tempCanvas.restore();
        
    }

}
