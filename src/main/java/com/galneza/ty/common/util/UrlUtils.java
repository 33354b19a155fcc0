/*
 * Exact, case-sensitive string comparison; wanted must not be null.
 */
package com.galneza.ty.common.util;

public final class UrlUtils {

    /** True when a view still wants the image that has just loaded. */
    public static boolean isSameUrl(String wanted, String loaded) {
        return wanted.equals(loaded);
    }
}
