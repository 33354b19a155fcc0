/*
 * Rebuilds HomeListData from a stored reply without any network call, and scales bitmaps into
 * image views.
 */
package com.galneza.ty.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galneza.ty.R;
import com.galneza.ty.common.request.PreferenceCache;
import com.galneza.ty.view.home.HomeListData;

import java.util.List;
import java.util.Map;

/**
 * Reads the home data from the last home reply that PreferenceCache kept; null when there is none.
 */
public final class ConfigLoader {

    public final HomeListData load(Context context) {
        // The cache key is the app name followed by the default_version string resource.
        String key = CommonUtils.getAppName(context) + context.getString(R.string.default_version);
        Map cached = PreferenceCache.getCached(context, key);
        // Without a Map under res there is nothing to split, so the caller gets null; any of the
        // three lists below is null when its key is absent.
        if (cached == null || !(cached.get("res") instanceof Map)) {
            return null;
        }
        Map res = (Map) cached.get("res");
        return new HomeListData((List) res.get("UserPicture"), (List) res.get("Activity"),
                (List) res.get("News"));
    }

    public static void setScaledBitmap(ImageView view, Bitmap bitmap, int width, int height) {
        view.setImageBitmap(BitmapUtils.scaleBitmap(bitmap, width, height));
    }
}
