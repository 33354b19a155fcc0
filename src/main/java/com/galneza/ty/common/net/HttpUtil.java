package com.galneza.ty.common.net;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {
	
	/**
	 * Posts the params as a UTF-8 form to url and returns the body only on HTTP 200; another
	 * status, a bad URL or an I/O error returns an empty string.
	 */
	public static String postForm(String url, List params) {
		HttpPost httppost = null;
		DefaultHttpClient client = null;
		String jsonData = "";
		try {
			// A new client per call with 10-second connect and read timeouts, separate from the
			// application's pooled client.
			client = new DefaultHttpClient();
			client.getParams().setParameter("http.connection.timeout", 10000);
			client.getParams().setParameter("http.socket.timeout", 10000);
			httppost = new HttpPost(url);
		} catch (Exception e) {
			e.printStackTrace();
			return jsonData;
		}
		
		try{
			httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse httpresponse = client.execute(httppost);
			if(httpresponse.getStatusLine().getStatusCode() == 200)
			{
				jsonData = EntityUtils.toString(httpresponse.getEntity());
			}
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return jsonData;
		} catch (IOException e) {
			e.printStackTrace();
			return jsonData;
		}
		
		return jsonData;
	}
}
