/*
 * Runs the picture detail screen's network calls, with activity.mode choosing what each request
 * does: 0 loads the picture, 1 loads a user's profile, and 2 posts a comment. onStart picks the
 * ApiClient call and onSuccess applies the reply. onError handles a lost login, and onFinish ends
 * any pull-to-refresh and the progress dialog. The mode, and the ids or text that mode needs, must
 * be set on the activity before a request starts and left in place until onSuccess reads them.
 */
package com.velbetix.image;

import com.galneza.ty.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import com.galneza.ty.common.request.RequestCallback;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.ImageLoader;
import com.galneza.ty.view.activity.CommentAdapter;
import com.galneza.ty.view.my.MyActivityNew;
import com.galneza.ty.view.request.ApiClient;

import java.util.List;
import java.util.Map;

final class PictureLoadCallback implements RequestCallback {
	final DetailActivityNew activity;

	PictureLoadCallback(DetailActivityNew activity) {
		this.activity = activity;
	}
	
	/**
	 * Caches under the relative url but downloads from the app base plus that url, on a thread of
	 * its own, as this runs on the UI thread. A null url, or one already cached, is skipped.
	 */
	private void saveImageToCache(final String url) {
		if (url != null) {
			final String fullUrl = CommonUtils.getFullAppName(activity.context) + url;
			if (!CommonUtils.existsInCache(url)) {
				new Thread() {
					@Override
					public void run() {
						Bitmap bitmap = ImageLoader.decodeSampledBitmap(fullUrl, 1);
						// A download that decodes to null saves nothing.
						if (bitmap != null)
							CommonUtils.saveBitmapSafely(bitmap, url);
					}
				}.start();
			}
		}
	}

	@Override
	public final void onFinish() {
		// 数据加载完成后，手动关闭顶部刷新按钮
		if (activity.refreshing)
			activity.scrollView.onRefreshComplete();
		CommonUtils.dismissProgressDialog();
	}

	@Override
	public final void onStart(ApiClient apiClient, Handler handler, Context context) {
		// A mode other than 0, 1 or 2 starts no request.
		switch (activity.mode) {
		case 0:// 加载单个图片接口
			apiClient.getPictureInfo(DetailActivityNew.getSessionId(), activity.pictureId, handler, context);
			break;
		case 1:// 加载用户信息
			// The selected user id is sent as text.
			apiClient.getUserInfo(activity.selectedUserId + "", handler, context);
			break;
		case 2:// 发布评论
			apiClient.commentPicture(DetailActivityNew.getSessionId(), activity.pictureId, activity.commentText,
					handler, context);
			break;
		}
	}

	@Override
	public final void onError(String error) {
		System.out.println(error);
		// A null error is ignored. Only an error containing the not-logged-in text clears the
		// session, and this path does not open the login screen.
		if (error != null) {
			if (error.contains("未登录")) {
				CommonUtils.showShortToast(activity.context, "该账号在另一地点登陆，请重新登陆");
				activity.clearSession();
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onSuccess(Map result) {
		// 下拉刷新时清除旧数据
		if (activity.refreshing) {
			// While refreshing, old comments are cleared before any mode is applied, including
			// modes 1 and 2.
			activity.comments.clear();
			activity.commentListView.removeAllViews();
		}
		switch (activity.mode) {
		case 0:
			// Mode 0 expects the reply nested as res, then PicInfo, then User inside it.
			Map<String, Object> res = (Map<String, Object>) result.get("res");
			// 图片信息
			Map<String, Object> picInfo = (Map<String, Object>) res.get("PicInfo");
			// 用户信息
			Map<String, Object> user = (Map<String, Object>) picInfo.get("User");
			String nick = CommonUtils.toNonEmptyString(user.get("User_nicheng"));
			// toNonEmptyString may return null, which is shown as an empty string.
			activity.nicknameText.setText(nick == null ? "" : nick);
			// 格式化时间
			String time = CommonUtils.toNonEmptyString(picInfo.get("UserPicture_Time"));
			activity.timeText.setText(time == null ? "" : CommonUtils.getRelativeTime(time));
			// 存放作者ID
			activity.authorId = (Integer) user.get("User_ID");
			// 用户性别
			int sex = (Integer) user.get("User_Sex");
			// A sex of 0 disables the nickname view; any other value enables it.
			activity.nicknameText.setEnabled(sex == 0 ? false : true);
			// 用户头像
			String userImg = CommonUtils.toNonEmptyString(user.get("User_touxiangBreviaryImg"));
			activity.pictureUrl = CommonUtils.toNonEmptyString(picInfo.get("UserPicture_Img"));//图片地址
			CommonUtils.loadImage(activity.context, activity.avatarView, userImg, R.drawable.defaultheadpic);
			CommonUtils.loadImage(activity.context, activity.pictureView, activity.pictureUrl, R.drawable.defaultpic);
			//是否有关联活动
			if (picInfo.get("IsActivity").equals("1"))
				activity.activityTitle = CommonUtils.toNonEmptyString(((Map<String, Object>)picInfo.get("Activity")).get("Activity_Title"));
			// Example: a UserPicture_Poll of 12 is shown as "12赞".
			String pollCount = CommonUtils.toNonEmptyString(picInfo.get("UserPicture_Poll")) + "赞";// 设置赞的数量
			activity.pollCountText.setText(pollCount);
			// Kept on the activity so later praise actions start from the server's current state.
			activity.praiseState = (Integer) picInfo.get("IsPraise");
			// 评论
			activity.comments = (List<Object>) res.get("PicComment");
			// An empty list gets a single centred placeholder row. Otherwise a new CommentAdapter,
			// given the activity's handler, replaces any earlier adapter.
			if (activity.comments.size() == 0) {
				TextView emptyView = new TextView(activity.context);
				emptyView.setGravity(Gravity.CENTER);
				emptyView.setText("没有评论");
				activity.commentListView.addItemView(emptyView);
				activity.commentListView.refreshLayout();
			} else {
				activity.commentAdapter = new CommentAdapter(activity.context, activity.comments, activity.handler);
				activity.commentListView.setAdapter(activity.commentAdapter);
			}
			break;
		case 1:
			//获取和保存用户信息
			Map<String, Object> resMap = (Map<String, Object>) result.get("res");
			//头像
			String headImg = CommonUtils.toNonEmptyString(resMap.get("User_touxiangBreviaryImg"));
			// An absent avatar is stored as an empty string, while an absent background is stored
			// as returned.
			activity.userInfo.setAvatar(headImg == null ? "" : headImg);
			//背景图
			String bgImg = CommonUtils.toNonEmptyString(resMap.get("User_beijingBreviaryImg"));
			activity.userInfo.setBackground(bgImg);
			// Both downloads run on their own threads, so the navigation below does not wait for
			// them.
			saveImageToCache(activity.userInfo.getBackground());//保存背景图
			saveImageToCache(activity.userInfo.getAvatar());//保存头像
			//性别
			if (resMap.get("User_Sex") != null)
				activity.userInfo.setSex((Integer) resMap.get("User_Sex"));
			//签名
			String sign = CommonUtils.toNonEmptyString(resMap.get("User_Mark"));
			activity.userInfo.setSignature(sign);
			//昵称
			String nickName = CommonUtils.toNonEmptyString(resMap.get("User_nicheng"));
			activity.userInfo.setNickname(nickName);
			//用户ID
			if (resMap.get("User_ID") != null) {
				int userId = (Integer) resMap.get("User_ID");
				activity.userInfo.setUserId(userId);
			}
			// 跳转
			Bundle bundle = new Bundle();
			// Fields missing from the reply, such as sex or user id, keep whatever userInfo
			// already held before it is passed to the profile screen.
			bundle.putSerializable("UserInfoModel", activity.userInfo);
			activity.navigate(activity.context, MyActivityNew.class, bundle, false);
			break;
		case 2:
			// Only a toast is shown; the comment list is not reloaded here.
			CommonUtils.showShortToast(activity.context, "评论成功");
			break;
		}
	}


}
