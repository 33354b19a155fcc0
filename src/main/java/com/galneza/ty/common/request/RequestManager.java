/*
 * Runs one request in two steps. execute stores the callback and calls onStart with the client, a
 * ResultHandler bound to this manager and the context; when that handler gets message 99, it calls
 * handleStep(2) with the response text. Step 2 parses the JSON, treats code 1000 as success and
 * passes des to onError otherwise.
 */
package com.galneza.ty.common.request;

import android.content.Context;
import android.os.Handler;

import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.view.request.ApiClient;

import java.util.Map;

public final class RequestManager
{
	Context context;

	private RequestCallback callback;

	Handler handler = new ResultHandler(this);

	ApiClient api;

	public RequestManager(Context context)
	{
		this.context = context;
		api = new ApiClient();
	}

	private Map result;

	@SuppressWarnings("rawtypes")
	protected final void handleStep(int step, String obj)
	{
		switch(step)
		{
			case 1:
				callback.onStart(api, handler, context);
				break;
			case 2:
				result = JsonMapper.parseMap(obj);
				if(result == null)
				{
					// An unparsable response shows a toast and skips both onSuccess and onError,
					// but onFinish still runs.
					CommonUtils.showShortToast(context, "加载失败");
				}
				else
				{
					int code = (Integer)result.get("code");
					if(code == 1000)
					{
						callback.onSuccess(result);
					}
					else
					{
						final String error = result.get("des").toString();
						callback.onError(error);
					}
				}
				callback.onFinish();
				break;
		}
	}

	public final void execute(RequestCallback callback)
	{
		this.callback = callback;
		handleStep(1, null);
	}
}
