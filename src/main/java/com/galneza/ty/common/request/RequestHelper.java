/*
 * Thin static wrapper: fetchMap passes its arguments straight to PreferenceCache.cacheAndParse and
 * returns that map untouched.
 */
package com.galneza.ty.common.request;

import android.content.Context;

import java.util.List;
import java.util.Map;

/** Posts a form and returns the parsed reply, kept as PreferenceCache keeps it. */
public final class RequestHelper {

    public static Map fetchMap(Context context, String url, List params) {
        return PreferenceCache.cacheAndParse(context, url, params);
    }
}
