/*
 * Implements RequestCallback for the paged list of ActivitiesActivityNew. onSuccess appends a
 * page's res rows to the shared items, stores Total and sets the footer to loading or a no-more
 * message. It then installs the adapter on the first load or scrolls to firstNewRow afterwards.
 * onError shows a retry layout on the first load and a footer message later, and clears the
 * session on 未登录. The flags requesting, refreshing and firstLoad live on the screen and are shared
 * with its scroll listener and refresh handler.
 */
package com.galneza.ty.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.galneza.ty.common.request.RequestCallback;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.view.activity.ActivityListAdapter;
import com.galneza.ty.view.request.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * Runs one page request. onStart sets requesting and sends page and pageSize; onFinish clears
 * requesting and ends any refresh.
 */
final class PageResultCallback
  implements RequestCallback
{
  final ActivitiesActivityNew activity;

  PageResultCallback(ActivitiesActivityNew activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onError(String error)
  {
    // Before any rows exist, the whole list is hidden and the retry layout shown in its place.
    if (this.activity.firstLoad)
    {
      this.activity.listView.setVisibility(View.GONE);
      this.activity.retryLayout.setVisibility(View.VISIBLE);
    }
    else
    {
      ActivitiesActivityNew.showFooterMessage(this.activity, error);
    }
    System.out.println(error);
    // A null error skips the session check.
    if ((error != null) && (error.contains("未登录")))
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
    this.activity.requesting = false;
    CommonUtils.dismissProgressDialog();
  }

  @Override
  public final void onStart(ApiClient api, Handler handler, Context context)
  {
    this.activity.requesting = true;
    // page is the item offset and pageSize the count, both sent as strings.
    api.getAllActivities(this.activity.sessionId, String.valueOf(this.activity.page), String.valueOf(this.activity.pageSize), handler, context);
  }

  @Override
  public final void onSuccess(Map data)
  {
    this.activity.items.addAll((List)data.get("res"));
    this.activity.total = (Integer)data.get("Total");
    // Example: page 0, pageSize 10, total 25: 10 < 25 and no footer yet, so the loading footer is
    // added. At page 20 with a footer showing, 30 >= 25, so it turns into the no-more message.
    if ((this.activity.page + this.activity.pageSize < this.activity.total) && (!this.activity.footerShown))
    {
      this.activity.removeFooter();
      ActivitiesActivityNew.showFooterLoading(this.activity);
      ActivitiesActivityNew.showFooter(this.activity);
    }
    else if ((this.activity.page + this.activity.pageSize >= this.activity.total) && (this.activity.footerShown))
    {
      ActivitiesActivityNew.showFooter(this.activity);
      ActivitiesActivityNew.showFooterLoading(this.activity);
      ActivitiesActivityNew.showFooterMessage(this.activity, "没有更多");
    }
    else if (this.activity.total == 0)
    {
      ActivitiesActivityNew.showFooterLoading(this.activity);
      ActivitiesActivityNew.showFooterMessage(this.activity, "没有更多");
    }
    if (this.activity.adapter == null)
      this.activity.adapter = new ActivityListAdapter(this.activity, this.activity.items);
    // The first load installs the adapter. Later pages scroll to firstNewRow, the first row of the
    // new page.
    if (this.activity.firstLoad)
    {
      this.activity.listView.setBaseAdapter(this.activity.adapter);
      this.activity.listView.setVisibility(View.VISIBLE);
    }
    else
    {
      this.activity.listView.setSelection(this.activity.firstNewRow);
    }
    // firstLoad stays set while items is empty, so a later error still shows the retry layout.
    if (this.activity.items.size() > 0)
      ActivitiesActivityNew.clearFirstLoad(this.activity);
    this.activity.adapter.notifyDataSetChanged();
  }
}
