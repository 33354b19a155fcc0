/*
 * Static external-storage helpers with no state beyond downloadDir.
 */
package com.galneza.ty.common.util;

import android.os.Environment;

import java.io.File;

/** Where the update download goes (AppPaths is the same place under another name). */
public final class AppPaths {

    /**
     * Built once when the class loads and always ends in a separator, so a file name can be
     * appended directly.
     */
    public static String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "ty" + File.separator + "download" + File.separator;

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
