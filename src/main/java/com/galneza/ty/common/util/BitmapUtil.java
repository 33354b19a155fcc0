package com.galneza.ty.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** BitmapUtils under its other name. */
public final class BitmapUtil extends BitmapUtils {

    public static Bitmap toBitmap(Drawable drawable) {
        return drawableToBitmap(drawable);
    }
}
