/*
 * Loads each page of the MyActivityNew screen and shows it. onStart picks a request from
 * pageState: 0 activities, 1 liked pictures, 2 memories, 4 background upload. onSuccess appends
 * the returned rows to the shared items list and binds the adapter for that tab. onFinish resets
 * the flags. All state lives on the screen, so offset, pageSize, needsClear and refreshing must be
 * set there before a request starts.
 */
package com.galneza.ty.view.my;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;

import com.galneza.ty.R;
import com.galneza.ty.common.request.RequestCallback;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.view.activity.JoinedActivityAdapter;
import com.galneza.ty.view.activity.DateListAdapter;
import com.galneza.ty.view.activity.PhotoAdapter;
import com.galneza.ty.view.request.ApiClient;

import java.util.List;
import java.util.Map;

/**
 * MyActivityNew 的数据请求回调，按当前页签发起请求并刷新列表
 */
final class MyActivityCallback implements RequestCallback {

    /**
     * Binds a list adapter and sets the footer from the paging numbers. Whenever offset + pageSize
     * reaches totalCount, the footer reads "没有更多"; for example, offset 20, pageSize 10 and total
     * 25 give 30 >= 25. The else-if chain below can set that same footer again.
     */
    private void showList(BaseAdapter adapter) {
        if (this.activity.needsClear) {
            this.activity.listView.removeAllViews();
        }

        this.activity.listView.setAdapter(adapter);
        if (this.activity.offset + this.activity.pageSize >= this.activity.totalCount) {
            this.activity.showFooterMessage("没有更多");
            this.activity.listView.finishLoading();
        }
        // Here more rows remain and no refresh is running, so the loading footer shows; for
        // example, 0 + 10 < 25. While refreshing with rows still remaining, none of these branches
        // changes the footer.
        if (this.activity.offset + this.activity.pageSize < this.activity.totalCount && !this.activity.refreshing) {
            this.activity.showFooterLoading();
            this.activity.listView.finishLoading();
        } else if (this.activity.offset + this.activity.pageSize >= this.activity.totalCount && this.activity.refreshing) {
            this.activity.showFooterMessage("没有更多");
            this.activity.listView.finishLoading();
        }
        else if (this.activity.totalCount == 0) {
            this.activity.showFooterMessage("没有更多");
            this.activity.listView.finishLoading();
        }
        // The list and the photo view share the screen, so showing one hides the other.
        this.activity.listView.setVisibility(View.VISIBLE);
        this.activity.lazyScrollView.setVisibility(View.GONE);
        // Adapters are kept across pages and hold the same items list, so this redraw shows the
        // rows appended in onSuccess.
        adapter.notifyDataSetChanged();
    }

    /**
     * The screen this callback reads paging state from and writes items, totals, adapters and
     * flags back to.
     */
    final MyActivityNew activity;

    MyActivityCallback(MyActivityNew activity) {
        super();
        this.activity = activity;
    }

    /**
     * 清除标志位，并关闭进度框
     */
    @Override
    public void onFinish() {
        // After onSuccess has used needsClear to empty the list, it is reset here and the pull
        // header is closed.
        if (this.activity.needsClear) {
            this.activity.needsClear = false;
            this.activity.scrollView.onRefreshComplete();
        }
        // Pairs with onStart, which sets allLoaded to true while a request is out.
        this.activity.allLoaded = false;
        CommonUtils.dismissProgressDialog();

    }

    /**
     * 按当前页签请求数据
     */
    @Override
    public void onStart(ApiClient apiClient, Handler handler, Context context) {
        this.activity.allLoaded = true;
        // Any other state, such as 3, sends no request.
        switch (this.activity.pageState) {
        case 0:
            apiClient.getMyActivities(this.activity.userId + "", this.activity.offset + "", this.activity.pageSize + "", handler, context);
            break;
        case 1:
            apiClient.getLikedPictures(MyActivityNew.getSessionId(), this.activity.offset + "", this.activity.pageSize + "", handler, context);
            break;
        case 2:
            apiClient.getMemories(this.activity.userId + "", this.activity.offset + "", this.activity.pageSize + "", handler, context);
            break;
        case 4:
            apiClient.uploadBackground(this.activity.tempFile, handler, context);
            break;
        }
    }

    @Override
    public void onError(String result) {
        System.out.println(result);
        // A reply containing "未登录" shows a re-login toast and clears the session; any other error
        // is only printed.
        if (result != null && result.contains("未登录")) {
            CommonUtils.showShortToast(this.activity.activity, "该账号在另一地点登陆，请重新登陆");
            this.activity.clearSession();
        }
    }

    /**
     * 请求成功后，根据当前页签显示数据
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Map resultData) {
        // 刷新时先清空已有数据
        if (this.activity.needsClear) {
            this.activity.items.clear();
        }
        // An upload answers with the user, not a page.
        if (this.activity.pageState != 4) {
        // Rows from "res" are appended, so later pages grow the list the adapters hold; "Total" is
        // read as an Integer.
        this.activity.items.addAll((List) resultData.get("res"));
        this.activity.totalCount = (Integer) resultData.get("Total");
        }
        switch (this.activity.pageState) {
        case 0:
            // Each adapter is built on first use and then reused for later pages.
            if (this.activity.joinedAdapter == null) {
                this.activity.joinedAdapter = new JoinedActivityAdapter(this.activity.activity, this.activity.items);
            }
            showList(this.activity.joinedAdapter);
            break;
        case 1:
            if (this.activity.imageAdapter == null) {
                this.activity.imageAdapter = new PhotoAdapter(this.activity.activity, this.activity.items);
            }
            // Photos show in the lazy scroll view instead of the list. When totalCount is 0, only
            // the toast "没有信息" appears and that view's visibility is left as it was.
            this.activity.listView.setVisibility(View.GONE);
            if (this.activity.totalCount == 0) {
                CommonUtils.showShortToast(this.activity.activity, "没有信息");
            } else {
                this.activity.lazyScrollView.setImageAdapter(this.activity.imageAdapter);
                this.activity.lazyScrollView.setVisibility(View.VISIBLE);
            }
            break;
        case 2:
            if (this.activity.waterfallAdapter == null) {
                this.activity.waterfallAdapter = new DateListAdapter(this.activity.activity, this.activity.items, MyActivityNew.loggedIn);
                this.activity.waterfallAdapter.handler = this.activity.handler;
            }
            showList(this.activity.waterfallAdapter);
            break;

        case 4:
            CommonUtils.showShortToast(this.activity.activity, "上传成功");
            // The new background is kept with the user and shown; the list goes back to its tab.
            String background = (String) ((Map) resultData.get("res")).get("User_beijingBreviaryImg");
            // commit writes the value synchronously, so later reads of these preferences see the
            // new image.
            this.activity.getSharedPreferences(CommonUtils.PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString("User_beijingBreviaryImg", background).commit();
            CommonUtils.loadImage(this.activity, this.activity.bgImage, background, R.drawable.my_bg);
            // Calling the checked listener directly with index 0 runs the same code as a user tab
            // change.
            this.activity.checkedListener.onCheckedChanged(this.activity.tabGroupOuter, 0);
            break;

        }
    }
}
