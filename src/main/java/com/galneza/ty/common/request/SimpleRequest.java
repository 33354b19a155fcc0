/*
 * Sends a multipart POST on the calling thread, logs the raw reply and returns it parsed as a map,
 * or null when sending or parsing fails.
 */
package com.galneza.ty.common.request;

import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.net.MultipartPoster;
import com.galneza.ty.common.util.CommonUtils;

import java.util.Map;

public final class SimpleRequest
{

	public static Map sendRequest(String url, Map params, Map files)
	{
		Map result = null;
		try
		{
			String response = MultipartPoster.postMultipart(url, params, files);
			
			result = JsonMapper.parseMap(response);
						
			CommonUtils.logDebug("rsult-----------------------"+response);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

}
