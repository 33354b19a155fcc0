/*
 * Request callback for one page of an activity's pictures, working directly on ActivitiesDetail's
 * fields. onStart sends the paging request, onSuccess merges the page into pageItems and updates
 * the lazy scroll view, and onFinish clears the loading and refresh state and closes both dialogs.
 */
package com.galneza.ty.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.galneza.ty.common.request.RequestCallback;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.view.activity.PictureAdapter;
import com.galneza.ty.view.request.ApiClient;

import java.util.List;
import java.util.Map;

final class DetailPicturesCallback implements RequestCallback {
	final ActivitiesDetail detail;
	
	DetailPicturesCallback(ActivitiesDetail detail) {
		super();
		this.detail = detail;
	}

	@Override
	public final void onStart(ApiClient api, Handler handler, Context context) {
		api.getPictures(detail.cacheKey, detail.offset + "", detail.pageSize +"", detail.activityId+"", handler,
				context);

	}

	@Override
	public final void onError(String error) {
		System.out.println(error);
		// An error containing 未登录 clears the session after a toast asking the user to sign in
		// again.
		if(error !=null && error.contains("未登录")){
			CommonUtils.showShortToast(detail.activity , "该账号在另一地点登陆，请重新登陆");
			detail.clearSession();
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public final void onSuccess(Map data) {
		if(detail.isRefresh){
			// A refresh replaces the list instead of appending to it.
			detail.pageItems.clear();
		}
		detail.pageItems.addAll((List) data.get("res"));
		detail.total = (Integer) data.get("Total");
		if (detail.pageItems.size() == 0) {
			ActivitiesDetail.showErrorMessage(detail , "没有更多");
		} else {
			detail.errorView.setVisibility(View.GONE);
		}
		
		// Built once over pageItems itself, so later pages reach it through notifyDataChanged
		// without a new adapter.
		if (null == detail.pictureAdapter) {
			detail.pictureAdapter = new PictureAdapter(detail.activity,
					detail.pageItems);
		}
		if(detail.isFirstLoad){
			detail.lazyScroll.setAdapter(detail.pictureAdapter);
			detail.isFirstLoad = false;
		}else{
			detail.lazyScroll.notifyDataChanged();
		}
		detail.scrollView.postDelayed(new DetailScrollTask(this) , 300);
	}

	@Override
	public final void onFinish() {
		detail.loading = false;
		if (detail.isRefresh) {
			detail.scrollView.onRefreshComplete();
			detail.isRefresh = false;
		}
		CommonUtils.dismissLoadingDialog(detail.activity);

		CommonUtils.dismissProgressDialog();
	}
}
