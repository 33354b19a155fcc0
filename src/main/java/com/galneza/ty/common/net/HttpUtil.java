package com.galneza.ty.common.net;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {
	
	/**
	 * Posts the list as a UTF-8 form to s and returns the body only on HTTP 200; another status, a
	 * bad URL or an I/O error returns an empty string.
	 */
	public static String postForm(String s, List list) {
		HttpPost httppost = null;
		DefaultHttpClient hc = null;
		String jsonData = "";
		try {
			// A new client per call with 10-second connect and read timeouts, separate from the
			// application's pooled client.
			hc = new DefaultHttpClient();
			hc.getParams().setParameter("http.connection.timeout", 10000);
			hc.getParams().setParameter("http.socket.timeout", 10000);
			httppost = new HttpPost(s);
		} catch (Exception e) {
			e.printStackTrace();
			return jsonData;
		}
		
		try{
			HttpClient httpclient = hc;
			httppost.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
			HttpResponse httpresponse = httpclient.execute(httppost);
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
