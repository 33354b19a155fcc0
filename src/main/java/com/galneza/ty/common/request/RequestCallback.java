/*
 * Hooks that RequestManager drives: onStart when execute runs, then for each response at most one
 * of onSuccess or onError, followed by onFinish.
 */
package com.galneza.ty.common.request;

import android.content.Context;
import android.os.Handler;

import com.galneza.ty.view.request.ApiClient;

import java.util.Map;

public interface RequestCallback
{
	public void onStart(ApiClient api, Handler handler, Context context);
	public void onError(String error);
	public void onSuccess(Map result);
	public void onFinish();
}
