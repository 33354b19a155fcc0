/*
 * Stand-in for the third-party sign-in and share SDK (stubs/sharesdk, see README): only the
 * members that the app calls. Sign-in completes at once with one local account per platform;
 * sharing does nothing but close.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

/** The screen that WeChat opens; the app overrides what it does with each request. */
public class WechatHandlerActivity extends Activity {

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
