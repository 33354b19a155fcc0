/*
 * Turns a request result into the detail screen's contents. The result map arrives in the message
 * Bundle under "key". Code 1000 means success: the session id is saved, and the "res" map fills
 * the text fields, the buy button state and a rounded poster. Any other code is checked for login
 * errors, which send the user back to login.
 */
package com.galneza.ty.view.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.ty.R;
import com.galneza.ty.common.util.BitmapUtils;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.ImageLoader;
import com.galneza.ty.config.AppConfig;

import java.util.Map;

final class HomeGameDetailHandler extends Handler {
	final HomeGameDetail detail;

	HomeGameDetailHandler(HomeGameDetail detail) {
		this.detail = detail;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		@SuppressWarnings("unchecked")
		Map resultMap = (Map) bundle.getSerializable("key");

		// A null map means the request returned nothing, and only a toast is shown.
		if (resultMap == null) {
			Toast.makeText(detail, "没有返回数据", Toast.LENGTH_SHORT).show();
		} else {
			int code = ((Integer) resultMap.get("code")).intValue();
			if (code == 1000) {
				// The session id is stored before any field is read, so it is kept even if a later
				// cast fails.
				HomeGameDetail.saveSessionId(resultMap.get("sessionid"));
				Map responseMap = (Map) resultMap.get("res");

				int activityId = ((Integer) responseMap.get("Activity_ID"))
						.intValue();
				// activityId is kept on the screen so that UploadTypeClickListener can pass it to
				// the upload page.
				detail.activityId = activityId;
				String title = (String) responseMap.get("Activity_Title");
				String imagePath = (String) responseMap
						.get("Activity_BreviaryImg");
				String timeBegin = (String) responseMap.get("Activity_TimeBegin");
				String timeOver = (String) responseMap.get("Activity_TimeOver");
				String addr = (String) responseMap.get("Activity_Address");
				String reward = (String) responseMap.get("Activity_Award");
				String description = (String) responseMap.get("Activity_Detail");
				// JoinIn must be present, since toString is called on it directly; a missing
				// IsKeep gives an empty string instead.
				String users = responseMap.get("JoinIn").toString();
				Object actKind = responseMap.get("Activity_Kind");
				Object status = responseMap.get("IsKeep");
				String keepByUser = status == null ? ""
						: responseMap.get("IsKeep").toString();

				// 详情图样
				detail.imagePath = imagePath;
				// The poster is fetched only when the cache has no copy, and either way it is read
				// back from the cache below.
				if (!CommonUtils.existsInCache(detail.imagePath)) {
					Drawable imgDrawable = ImageLoader
							.loadDrawableFromUrl(CommonUtils
									.getFullAppName(detail) + detail.imagePath);
					if (imgDrawable != null) {
						CommonUtils.saveDrawable(imgDrawable, detail.imagePath);
					}
				}

				// IsOver is unboxed, so it must be an Integer; 1 disables the buy button and any
				// other value enables it.
				detail.isOver = (Integer) responseMap.get("IsOver");
				if(detail.isOver == 1){//预定是否结束
					detail.buyButton.setEnabled(false);
				}else{
					detail.buyButton.setEnabled(true);
				}
				// 标题
				((TextView) detail.findViewById(R.id.home_list_title))
						.setText(title);
				((TextView) detail.findViewById(R.id.ticket_location))
						.setText(addr);
				((TextView) detail.findViewById(R.id.list_travel))
						.setText(reward);
				((TextView) detail.findViewById(R.id.list_desription))
						.setText(description);
				((TextView) detail.findViewById(R.id.ticket_time))
						.setText(timeBegin + " 到 " + timeOver);

				Drawable imgSource = CommonUtils
						.loadCachedDrawable(detail.imagePath);
				Bitmap originalBitmap = null;
				// OutOfMemoryError is caught and logged, which leaves originalBitmap null.
				try {
					originalBitmap = BitmapUtils.drawableToBitmap(imgSource);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}

				Bitmap cornerBitmap = null;
				try {
					cornerBitmap = BitmapUtils
							.toRoundCorner(originalBitmap, AppConfig.cornerRadius);
					detail.posterView.setImageBitmap(cornerBitmap);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			} else {
				String errInfo = resultMap.get("des").toString();
				// The two checks are independent: text containing the not-logged-in phrase calls
				// the screen's clearSession, while the exact expiry message calls
				// CommonUtils.clearUserSession. Both reopen login.
				if (errInfo.contains("未登录")) {
					Toast.makeText(detail, "该账号在另一地点登陆，请重新登陆", Toast.LENGTH_SHORT).show();
					detail.clearSession();
					detail.openLogin(detail);
				}
				if (errInfo.equals("登陆过期,请重新登陆！")) {
					CommonUtils.clearUserSession(detail);
					detail.openLogin(detail);
				}
			}
		}

		super.handleMessage(msg);
	}
}
