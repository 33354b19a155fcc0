/*
 * Handles the result of one page request for ActivitiesActivity on the main thread, using the
 * cache key and page index the request was started with. The bundle carries a ParamMap under
 * "key". A null map means there was no reply, and the handler then falls back to the page cached
 * in SharedPreferences under cacheKey plus pageIndex. A reply with code 1000 appends its res rows
 * to the shared items list, saves Total, shows the load-more footer and installs or refreshes the
 * adapter. Other codes are checked for session messages. TaskRunner.loading is set to true at the
 * end, except on the early returns.
 */
package com.galneza.ty.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galneza.ty.R;
import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.TaskRunner;

import java.util.ArrayList;
import java.util.Map;

final class ActivityPageHandler extends Handler
{
  /**
   * Prefix of the SharedPreferences keys; ActivityPageTask stores pages under its action plus the
   * page index, so the fallback only finds a page when this matches that action.
   */
  private final String cacheKey;
  final ActivitiesActivity activity;
  /**
   * Offset of this page's first item, not a page number: the footer check adds pageSize to it, and
   * it is passed to setSelection.
   */
  private final int pageIndex;

  ActivityPageHandler(ActivitiesActivity activity, String cacheKey, int pageIndex)
  {
    this.activity = activity;
    this.cacheKey = cacheKey;
    this.pageIndex = pageIndex;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    Map data = ((ParamMap)msg.getData().getSerializable("key")).getData();
    if (data == null)
    {
      // No response: fall back to the cached page
      try
      {
        String cached = this.activity.activity.getSharedPreferences(CommonUtils.PREFS_NAME, Context.MODE_PRIVATE)
          .getString(this.cacheKey + this.pageIndex, "");
        // Parsed before the empty check, but when nothing was cached the method returns before the
        // parsed map is used.
        data = JsonMapper.parseMap(cached);
        if (cached.equals(""))
        {
          Toast.makeText(this.activity.activity, "请联网获取数据", Toast.LENGTH_SHORT).show();
          // Only pages after the first (pageIndex above 0) also put the failure text in the
          // footer.
          if (this.pageIndex != 0)
            ActivitiesActivity.showFooterMessage(this.activity, "网络连接失败");
          if (TaskRunner.progressDialog != null)
            TaskRunner.progressDialog.dismiss();
          // A pull that found nothing still closes its header; the old rows stay.
          if (this.activity.refreshing)
          {
            this.activity.refreshing = false;
            this.activity.listView.onRefreshComplete();
          }
          return;
        }
      }
      catch (Exception e)
      {
        // After a failed read or parse, the dialog is dismissed and its field cleared, and
        // execution falls through to the reply checks with whatever data holds.
        e.printStackTrace();
        if (TaskRunner.progressDialog != null)
        {
          TaskRunner.progressDialog.dismiss();
          TaskRunner.progressDialog = null;
        }
      }
    }
    // After a pull-to-refresh the old items are dropped before this page is appended, so rows are
    // not doubled. The list is told at once, as an empty page or an error reply appends nothing.
    if (this.activity.refreshing)
    {
      this.activity.refreshing = false;
      this.activity.items.clear();
      if (this.activity.adapter != null)
        this.activity.adapter.notifyDataSetChanged();
      this.activity.listView.onRefreshComplete();
    }
    // Only code 1000 counts as success; a page taken from the cache goes through the same path as
    // a live reply.
    if (((Integer)data.get("code")).intValue() == 1000)
    {
      this.activity.removeFooter();
      // The total item count is cached under cacheKey + "Total".
      this.activity.total = (Integer)data.get("Total");
      SharedPreferences.Editor editor = this.activity.activity.getSharedPreferences(CommonUtils.PREFS_NAME, Context.MODE_PRIVATE).edit();
      editor.putInt(this.cacheKey + "Total", this.activity.total);
      editor.commit();
      try
      {
        // itemList holds just this page's rows, while items keeps adding rows from every page.
        this.activity.itemList = (ArrayList)data.get("res");
        this.activity.items.addAll(this.activity.itemList);
        // An empty page returns before the adapter is created or notified, so loading is not reset
        // on this path.
        if (this.activity.itemList.size() == 0)
        {
          if (this.activity.favoritesMode)
          {
            CommonUtils.showShortToast(this.activity.activity, "没有关注活动");
            return;
          }
          CommonUtils.showShortToast(this.activity.activity, "没有活动");
          return;
        }
        // The footer shows while more items remain. Example: pageIndex 0, pageSize 10, total 25
        // gives 10 < 25, so it is added; at pageIndex 20, 30 is not below 25, so it is not.
        if ((this.pageIndex + this.activity.pageSize < this.activity.total) && (!this.activity.footerShown))
        {
          ActivitiesActivity.showFooter(this.activity);
          ActivitiesActivity.showFooterLoading(this.activity);
        }
        if (this.activity.adapter == null)
          this.activity.adapter = new ActivityListAdapter(this.activity, this.activity.activity, this.activity.items);
        // Page 0 installs the adapter; later pages scroll to position pageIndex, the offset of
        // their first row.
        if (this.pageIndex == 0)
          this.activity.listView.setBaseAdapter(this.activity.adapter);
        else
          this.activity.listView.setSelection(this.pageIndex);
        this.activity.adapter.notifyDataSetChanged();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      // des holds the server's text. One containing 未登录 clears the session and then either opens
      // login (favorites mode) or checks radioAll_activity.
      String message = data.get("des").toString();
      if (message.contains("未登录"))
      {
        Toast.makeText(this.activity.activity, "该账号在另一地点登陆，请重新登陆", Toast.LENGTH_SHORT).show();
        this.activity.clearSession();
        if (this.activity.favoritesMode)
          this.activity.openLogin(this.activity.activity);
        else
          this.activity.radioGroup.check(R.id.radioAll_activity);
      }
      // An exact match on this other fixed text also clears the stored user session through
      // CommonUtils.
      if (message.equals("登陆过期,请重新登陆！"))
        CommonUtils.clearUserSession(this.activity.activity);
    }
    // Not reached by the early returns above.
    TaskRunner.loading = true;
    super.handleMessage(msg);
  }
}
