/*
 * Serves as the base for API calls. Subclasses fill params with name-value pairs, or formFields
 * and files for uploads, then call sendRequest. It joins the app name and path into the URL and
 * starts a RequestTask with the handler and context.
 */
package com.galneza.ty.view.request;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.galneza.ty.common.request.RequestTask;
import com.galneza.ty.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiRequest
{
    protected String pathPrefix = "";
    protected String url;
    RequestTask task;
    List params = new ArrayList();
    Map formFields = new HashMap();
    Map files = new HashMap();
    
    protected final void sendRequest(String urlPath, Handler handler, Context ctx)
    {
        // The path is appended to getAppName's result with no separator added between them.
        url = CommonUtils.getAppName(ctx) + urlPath;
        try
        {
            task = new RequestTask(handler, ctx);
            // A file to upload goes as multipart with the form fields; the maps are then emptied.
            if (files.isEmpty()) {
                task.execute(url, params);
            } else {
                // Copies are passed, so clearing the maps just after does not empty what the task
                // was given.
                task.execute(url, new HashMap(formFields), new HashMap(files));
                formFields.clear();
                files.clear();
            }
        }
        catch(Exception exception)
        {
            // Any exception while starting the task is only logged, and the handler gets no
            // message from this method.
            Log.e("youhe", "网络出现异常！");
        }
    }
}
