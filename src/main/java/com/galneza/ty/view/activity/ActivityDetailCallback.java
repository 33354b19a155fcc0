/*
 * Runs one activity-info request through RequestManager's callback steps. onStart asks ApiClient
 * for the activity's info using the application session id. onSuccess packs the response map into
 * a Bundle and starts ActivitiesDetail. onError shows only a toast.
 */
package com.galneza.ty.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.galneza.ty.application.BeatifulCityApplication;
import com.galneza.ty.common.request.RequestCallback;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.view.request.ApiClient;

import java.io.Serializable;
import java.util.Map;

/**
 * Detail fetch for one activity. The progress dialog stays up from onStart to onFinish. Success
 * opens ActivitiesDetail.
 */
final class ActivityDetailCallback implements RequestCallback
{
    final JoinedActivityAdapter adapter;
    private final String activityId;

    ActivityDetailCallback(JoinedActivityAdapter adapter, String activityId)
    {
        this.adapter = adapter;
        this.activityId = activityId;
    }

    @Override
    public final void onFinish()
    {
        CommonUtils.dismissProgressDialog();
    }

    @Override
    public final void onStart(ApiClient apiClient, Handler handler, Context context)
    {
        // The dialog is shown on adapter.context; the context passed in here goes only to the
        // ApiClient call.
        CommonUtils.showProgressDialog(adapter.context);
        apiClient.getActivityInfo(BeatifulCityApplication.getSessionId(), activityId, handler, context);
    }

    @Override
    public final void onError(String error)
    {
        // Nothing is retried; the user only sees a fixed short toast text.
        CommonUtils.showShortToast(adapter.context, "收藏失败");
    }

    @Override
    public final void onSuccess(Map map)
    {
        Bundle bundle = new Bundle();
        // The response map must be Serializable, or the cast throws. It travels under the key
        // "activityDetail".
        bundle.putSerializable("activityDetail", (Serializable)map);
        adapter.context.startActivity((new Intent(adapter.context, com.galneza.ty.view.ActivitiesDetail.class)).putExtras(bundle));
    }
}
