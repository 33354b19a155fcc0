/*
 * Stand-in for the third-party sign-in and share SDK (stubs/sharesdk, see README): only the
 * members that the app calls. Sign-in completes at once with one local account per platform;
 * sharing does nothing but close.
 *
 * This screen reads two extras of the intent that starts it: "extInfo" (text) is a message that
 * WeChat shows, handed to onShowMessageFromWXReq in a WXAppExtendObject; "getMessage" (boolean,
 * true) is WeChat asking the app for a message, handed to onGetMessageFromWXReq. Then it finishes.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The screen that WeChat opens; the app overrides what it does with each request. */
public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        WXMediaMessage message = new WXMediaMessage();
        // These intent extras stand in for the requests the real SDK decodes from WeChat, and one
        // intent may run both callbacks with the same message.
        if (intent.hasExtra("extInfo")) {
            WXAppExtendObject extend = new WXAppExtendObject();
            extend.extInfo = intent.getStringExtra("extInfo");
            message.mediaObject = extend;
            onShowMessageFromWXReq(message);
        }
        if (intent.getBooleanExtra("getMessage", false)) {
            onGetMessageFromWXReq(message);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
