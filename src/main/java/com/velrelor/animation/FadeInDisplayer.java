/*
 * Shows a bitmap in an ImageView and fades it in from transparent to opaque with a decelerating
 * curve, returning the same bitmap.
 */
package com.velrelor.animation;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class FadeInDisplayer implements ImageDisplayer {

    /**
     * Fade length in milliseconds; the only constructor fixes it at 300.
     */
    private final int duration;

    public FadeInDisplayer() {
        duration = 300;
    }

    @Override
    public final Bitmap display(Bitmap bitmap, ImageView imageView) {

        imageView.setImageBitmap(bitmap);

        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator());
        imageView.startAnimation(animation);

        return bitmap;
    }

}
