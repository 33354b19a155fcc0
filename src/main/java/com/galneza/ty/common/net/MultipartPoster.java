package com.galneza.ty.common.net;

import a.a.a.a.c.a.g;
import a.a.a.a.c.e;
import a.a.a.a.p;
import a.a.a.a.t;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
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
		// Sized for all fields and files up front; a file that throws FileNotFoundException leaves
		// its slot null.
		a.a.a.a.c.a.d details[] = new a.a.a.a.c.a.d[count];
		int i = 0;
		e post = null;
		String result = "";
		if (data != null) {
			// Form fields go in first, then files; field values pass through String.valueOf.
			for (String key : (Set<String>) data.keySet()) {
				details[i] = new g(key, String
						.valueOf(data.get(key)), "UTF-8");
				i++;
			}
		}
		if (files != null) {
			for (String key : (Set<String>) files.keySet()) {
				try {
					details[i++] = new a.a.a.a.c.a.a_2(key,
							(File) files.get(key));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		// Up to three attempts, one second apart; any completed request ends the loop whatever its
		// status, and result stays empty if all three fail.
		int tries = 0;
		do {
			 
			try {
				tries++;
 				p defaultHttpClient = new p();
				post = new e(url);

				post.a(new a.a.a.a.c.a.c(details, post
						.i()));
				if (defaultHttpClient.a(post) == 200) {
				 	a.a.a.a.i[] headers = defaultHttpClient.a().a();
					String resultHeaders = "";
					for (a.a.a.a.i header :headers) {
						resultHeaders += header.toString() + ";";
					}  
 				}
				result = post.p();
				System.out.println("JSONDATA=====>"+result);
 				break;
			} catch (t e) {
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
				post.q();	
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ie) { 
			}
		} while (tries < 3);  
		return result;
	}
 
}
