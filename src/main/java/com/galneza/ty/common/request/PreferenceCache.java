/*
 * Keeps the last server response for a request in the app's shared preferences, keyed by the
 * request URL. cacheAndParse posts the form, stores a non-empty response under that URL and parses
 * it; getCached later rereads the stored text by the same key. Both return null on any exception.
 */
package com.galneza.ty.common.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.net.HttpUtil;
import com.galneza.ty.common.util.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * 缓存处理类
 * 
 */
public final class PreferenceCache
{

	public static Map getCached(Context context, String key)
	{
		Map map = null;

		try
		{
			SharedPreferences preferences = context.getSharedPreferences(CommonUtils.PREFS_NAME, Context.MODE_PRIVATE);
			String response = preferences.getString(key, "");
			// The empty default means nothing was stored, so no parse is tried and null is
			// returned.
			if(!response.equals(""))
			{
				map = JsonMapper.parseMap(response);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return map;
	}

	public static Map cacheAndParse(Context context, String key, List list)
	{
		Map map = null;

		try
		{

			String response = HttpUtil.postForm(key, list);
			if(response.length() > 0)
			{
				SharedPreferences preferences = context.getSharedPreferences(CommonUtils.PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString(key, response);
				editor.commit();
			}
			
			map = JsonMapper.parseMap(response);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return map;
	}
}
