package com.galneza.ty.view;

import android.content.Context;
import android.os.Handler;

import com.galneza.ty.common.request.RequestCallback;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.view.activity.ActivityListAdapter;
import com.galneza.ty.view.request.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * Runs one page request. onStart sets dirty and sends page and pageSize; onFinish clears dirty and
 * ends any refresh.
 */
final class PageResultCallback
  implements RequestCallback
{
  final ActivitiesActivityNew activity;

  PageResultCallback(ActivitiesActivityNew paramActivitiesActivityNew)
  {
    this.activity = paramActivitiesActivityNew;
  }

  @Override
  public final void onError(String paramString)
  {
    // Before the first load the list is hidden and the retry layout shown. Later errors show
    // inline.
    if (this.activity.firstLoad)
    {
      this.activity.listView.setVisibility(8);
      this.activity.retryLayout.setVisibility(0);
    }
    else
    {
      ActivitiesActivityNew.showFooterMessage(this.activity, paramString);
    }
    System.out.println(paramString);
    if ((paramString != null) && (paramString.contains("未登录")))
    {
      CommonUtils.showShortToast(this.activity.activity, "该账号在另一地点登陆，请重新登陆");
      this.activity.clearSession();
    }
  }

  @Override
  public final void onFinish()
  {
    if (this.activity.refreshing)
    {
      this.activity.listView.onRefreshComplete();
      this.activity.refreshing = false;
    }
    this.activity.dirty = false;
    CommonUtils.dismissProgressDialog();
  }

  @Override
  public final void onStart(ApiClient paramApiClient, Handler paramHandler, Context paramContext)
  {
    this.activity.dirty = true;
    String str1 = this.activity.categoryKey;
    String str2 = new StringBuilder(String.valueOf(this.activity.page)).toString();
    String str3 = new StringBuilder(String.valueOf(this.activity.pageSize)).toString();
    paramApiClient.getAllActivities(str1, str2, str3, paramHandler, paramContext);
  }

  @Override
  public final void onSuccess(Map paramMap)
  {
    // Items are always appended here, never replaced.
    this.activity.items.addAll((List)paramMap.get("res"));
    // offset holds the server total, not a position.
    this.activity.offset = (Integer)paramMap.get("Total");
    // The footer shows while more remain, e.g. 10 + 10 < 35. Once page + pageSize reaches the
    // total, a shown footer becomes "没有更多".
    if ((this.activity.page + this.activity.pageSize < this.activity.offset) && (!this.activity.footerShown))
    {
      this.activity.removeFooter();
      ActivitiesActivityNew.showFooterLoading(this.activity);
      ActivitiesActivityNew.showFooter(this.activity);
    }
    else if ((this.activity.page + this.activity.pageSize >= this.activity.offset) && (this.activity.footerShown))
    {
      ActivitiesActivityNew.showFooter(this.activity);
      ActivitiesActivityNew.showFooterLoading(this.activity);
      ActivitiesActivityNew.showFooterMessage(this.activity, "没有更多");
    }
    else if (this.activity.offset == 0)
    {
      ActivitiesActivityNew.showFooterLoading(this.activity);
      ActivitiesActivityNew.showFooterMessage(this.activity, "没有更多");
    }
    if (this.activity.adapter == null)
      this.activity.adapter = new ActivityListAdapter(this.activity, this.activity.items);
    // The first load installs the adapter. Later pages scroll to skip, the first row of the new
    // page.
    if (this.activity.firstLoad)
    {
      this.activity.listView.setBaseAdapter(this.activity.adapter);
      this.activity.listView.setVisibility(0);
    }
    else
    {
      this.activity.listView.setSelection(this.activity.skip);
    }
    if (this.activity.items.size() > 0)
      ActivitiesActivityNew.clearFirstLoad(this.activity);
    this.activity.adapter.notifyDataSetChanged();
  }
}
