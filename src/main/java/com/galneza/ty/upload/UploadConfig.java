/*
 * Static holder for screen and upload settings, plus readers for two stored preferences.
 */
package com.galneza.ty.upload;

import android.content.Context;

import com.galneza.ty.common.util.CommonUtils;

public final class UploadConfig {

	public static boolean uploadEnabled = false;
	
	public static int screenWidth = 0;
	
	public static int screenDensityDpi = 0;
	
	public static int screenHeight = 0;
	
	public static float uploadSize = 0f;
	
	public static String brand = "";
	
	/**
	 * Both readers go to CommonUtils' preferences: a missing "UPLOADJKFLAG" gives false and a
	 * missing "UPLOADSIZE" gives 0.
	 */
	public static boolean getUploadJkFlag(Context context){
		   return CommonUtils.getPreferences(context).getBoolean("UPLOADJKFLAG", false);
    }
	
	
	public static float getUploadSize(Context context){
		 return CommonUtils.getPreferences(context).getFloat("UPLOADSIZE", 0f);
    }

}
