/*
 * Handles requests that WeChat sends through the ShareSDK handler base class. A request to get a
 * message brings this app's launcher screen to the front. A request to show a message toasts the
 * extra info of an app-extend payload.
 */
package com.brinetec.share.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

// 重写 WXEntryActivity，用于接收微信的请求和响应信息
public class WXEntryActivity extends WechatHandlerActivity {

	// 微信配置请求
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		startActivity(launchIntent);
	}
	
	// 用户分享内容
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		if(msg != null && msg.mediaObject != null 
				&& (msg.mediaObject instanceof WXAppExtendObject)) 
		{
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
