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
final class FavoriteCallback implements RequestCallback
{
    final ActivityListAdapter2 owner;
    private final String activityId;

    FavoriteCallback(ActivityListAdapter2 owner, String activityId)
    {
        this.owner = owner;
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
        CommonUtils.showProgressDialog(owner.context);
        // The application's app id goes in the User_SessionID slot.
        apiClient.getActivityInfo(BeatifulCityApplication.getSessionId(), activityId, handler, context);
    }

    @Override
    public final void onError(String error)
    {
        CommonUtils.showShortToast(owner.context, "收藏失败");
    }

    @Override
    public final void onSuccess(Map map)
    {
        Bundle bundle = new Bundle();
        // The response map must be Serializable, or the cast throws. It travels under the key
        // "activityDetail".
        bundle.putSerializable("activityDetail", (Serializable)map);
        owner.context.startActivity((new Intent(owner.context, com.galneza.ty.view.ActivitiesDetail.class)).putExtras(bundle));
    }
}
