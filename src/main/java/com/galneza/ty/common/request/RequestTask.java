/*
 * Sends one POST off the main thread and hands the reply text to a Handler as message 99, which
 * ResultHandler routes to RequestManager. execute takes the URL first: with two arguments the
 * second is a List of form fields, and with three they are a Map of fields and a Map of files for
 * a multipart upload.
 */
package com.galneza.ty.common.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.galneza.ty.common.net.HttpUtil;
import com.galneza.ty.common.net.MultipartPoster;
import com.galneza.ty.common.util.NetworkUtils;

import java.util.List;
import java.util.Map;

public final class RequestTask extends AsyncTask 
{
	
    public Handler handler;
    List listParams;
    Map mapParams,files;
    private Context context;
    public RequestTask(Handler handler, Context context)
    {
        this.handler = handler;
        this.context = context;
    }
	
    protected final Object doInBackground(Object params[])
    {
        if(!NetworkUtils.isConnected(context)){
        	return null;
        }
        else
        {
        	String url = (String)params[0];
        	if(params.length==2) 
        	{
        		listParams=(List) params[1];
        		String result = HttpUtil.postForm(url, listParams);//普通的请求提交
        		// Clears the caller's list after sending, so that list cannot be reused for
        		// another request.
        		listParams.clear();
        		return result;
        	}
        	else
        	{
        		mapParams=(Map) params[1]; 
        		files=(Map)params[2];
            	return MultipartPoster.postMultipart(url,mapParams,files);//文件。图片请求提交                          	
        	}                	
        }  
       
    }
 
	protected final void onPostExecute(Object obj)
    {
        // A null or empty reply, including the offline case, is replaced by a JSON body with code
        // -3 and a network error message, which RequestManager reports through onError.
        String s = obj!=null&&!obj.equals("") ? obj.toString() : "{\"code\":-3,\"des\":\"网络不给力！\",\"total\":\"0\"}";
        Message message = new Message();
        message.what = 99;
        message.obj = s; 
        if(handler!=null){
        	 handler.dispatchMessage(message);
        }
    }
}
