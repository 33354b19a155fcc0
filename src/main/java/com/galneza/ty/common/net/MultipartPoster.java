/*
 * Sends a multipart POST of text fields and files with Commons HttpClient and returns the response
 * body. Fields become UTF-8 string parts and files become file parts, and the part array is built
 * once and reused on every attempt. Up to three attempts are made, one second apart, and only HTTP
 * or I/O exceptions cause a retry.
 */
package com.galneza.ty.common.net;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/**
 * 文件HTTP  POST提交
 * 
 */
public final class MultipartPoster {

	/**
	 * 文件HTTP  POST提交，失败时最多重试3次
	 */
	public static String postMultipart(String url,// url
			Map data, Map files) {
		int count = 0; 
		count += data == null ? 0 : data.size();
		count += files == null ? 0 : files.size();
		// Sized for all fields and files up front; a file that throws FileNotFoundException is left
		// out, and the parts are cut to those made.
		Part parts[] = new Part[count];
		int i = 0;
		PostMethod post = null;
		String result = "";
		if (data != null) {
			for (String key : (Set<String>) data.keySet()) {
				parts[i] = new StringPart(key, String
						.valueOf(data.get(key)), "UTF-8");
				i++;
			}
		}
		if (files != null) {
			for (String key : (Set<String>) files.keySet()) {
				try {
					parts[i] = new FilePart(key,
							(File) files.get(key));
					i++;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		// Trims the empty slots left by skipped files: with 2 fields and 3 files, one of them
		// missing, 5 slots shrink to 4.
		parts = Arrays.copyOf(parts, i);
		int tries = 0;
		do {
			 
			try {
				tries++;
 				HttpClient client = new HttpClient();
				post = new PostMethod(url);

				post.setRequestEntity(new MultipartRequestEntity(parts, post
						.getParams()));
				if (client.executeMethod(post) == 200) {
				 	Cookie[] cookies = client.getState().getCookies();
					String cookieHeader = "";
					for (Cookie cookie :cookies) {
						cookieHeader += cookie.toString() + ";";
					}  
 				}
				// The body is read whatever the status, so a non-200 reply is returned as is and
				// is not retried.
				result = post.getResponseBodyAsString();
				System.out.println("JSONDATA=====>"+result);
 				break;
			} catch (HttpException e) {
  				if (tries >= 3) {
					e.printStackTrace();
					break;
				}
			} catch  (IOException e) {
 				if (tries >= 3) {
					e.printStackTrace();
					break;
				}
			}finally{
				// Runs on success and on failure alike, so each attempt's connection is released
				// before the next attempt or the return.
				post.releaseConnection();	
			}
			try {
				// Reached only after a caught exception on the first or second try; on the third
				// failure the break skips it and result stays empty.
				Thread.sleep(1000);
			} catch (InterruptedException ie) { 
			}
		} while (tries < 3);  
		return result;
	}
 
}
