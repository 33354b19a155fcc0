/*
 * Drives one delete request for the picture whose id the adapter holds in pictureId. A progress
 * dialog is shown when the request starts and dismissed on finish; success closes the adapter's
 * popup and posts message 97 to the adapter's handler.
 */
package com.galneza.ty.view.my;

import android.content.Context;
import android.os.Handler;

import com.galneza.ty.common.request.RequestCallback;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.view.request.ApiClient;

import java.util.Map;

/** Request callbacks for deleting a picture of ImageGridAdapter. */
final class DeletePictureCallback implements RequestCallback {
    final ImageGridAdapter adapter;

    DeletePictureCallback(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFinish() {
        CommonUtils.dismissProgressDialog();
    }

    @Override
    public void onStart(ApiClient apiClient, Handler handler, Context context) {
        CommonUtils.showProgressDialog(adapter.context);
        // adapter.pictureId is read at start time, so the adapter must set it before the request
        // is executed, as deletePicture does.
        apiClient.deletePicture(adapter.app.getSessionId(), adapter.pictureId, handler, context);
    }

    @Override
    public void onError(String error) {
        CommonUtils.showShortToast(adapter.context, "删除失败");
    }

    @Override
    public void onSuccess(Map map) {
        CommonUtils.showShortToast(adapter.context, "删除成功");
        adapter.popupWindow.dismiss();
        // Message 97 is posted 100 ms later rather than sent at once.
        adapter.handler.sendEmptyMessageDelayed(97, 100L);
    }
}
