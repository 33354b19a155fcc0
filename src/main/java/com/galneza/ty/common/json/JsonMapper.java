/*
 * Turns JSON text into plain Java collections: parseMap builds a JSONObject, toMap copies its keys
 * into a HashMap, and convertValue recurses through nested objects and arrays. Strings, booleans
 * and integers pass through unchanged, and any other value type becomes null. A parse failure is
 * printed and gives a null map.
 */
package com.galneza.ty.common.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapper
{
	/**
	 * Arrays become ArrayLists with each element converted in order, and nested objects go through
	 * toMap.
	 */
	private static Object convertValue(Object jsonValue) throws JSONException
	{
		Object value = null;
		if(jsonValue != null)
		{
			
			if(jsonValue instanceof JSONArray)
			{
				JSONArray array = (JSONArray) jsonValue;
				if(array != null)
				{
					List list = new ArrayList();
					for(int j = 0; j < array.length(); j++)
					{
						Object object = array.get(j);
						if(object != null)
						{
							list.add(convertValue(object));
						}
					}
					value = list;
				}
			}
			else if(jsonValue instanceof JSONObject)
			{
				value = toMap((JSONObject) jsonValue);
			}
			else if(jsonValue instanceof String || jsonValue instanceof Boolean || jsonValue instanceof Integer)
			{
				value = jsonValue;
			}
		}
		return value;
	}

	public static Map parseMap(String jsonString)
	{
		Map map = null;

		if(jsonString != null)
		{
			try
			{
				JSONObject jsonObject = new JSONObject(jsonString);
				map = toMap(jsonObject);
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}

		return map;
	}

	private static Map toMap(JSONObject object) throws JSONException
	{
		Map map = null;
		if(object != null)
		{
			map = new HashMap();
			Iterator keysItr = object.keys();
			while(keysItr.hasNext())
			{
				String key = (String) keysItr.next();

				// opt gives null for a missing key, so only present keys are converted; a value
				// that convertValue cannot map is still stored, as null.
				Object value = object.opt(key);
				if(value != null)
				{
					value = convertValue(value);
					map.put(key, value);
				}
			}
		}
		return map;
	}
}
