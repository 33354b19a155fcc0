/*
 * Applies the server's reply to a background-image upload on the UI thread. On code 1000 it stores
 * the new thumbnail path in preferences and updates MyActivity's user model. It then rebuilds the
 * header row of MyActivity's list and passes the list to the adapter. MyActivity's prefsEditor,
 * userInfo, userInfoMap, items and adapter are all shared and changed in place.
 */
package com.galneza.ty.view.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

import com.galneza.ty.common.model.ParamMap;

/**
 * Handles the background image upload result and updates user info.
 */
final class BackgroundUploadHandler extends Handler {
    final MyActivity activity;
    /**
     * The local image URL given when the handler was made, used as the model's background once the
     * server confirms.
     */
    private final String imageUrl;

    BackgroundUploadHandler(MyActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void handleMessage(Message message) {
        Bundle data = message.getData();
        ParamMap paramMap = (ParamMap) data.getSerializable("key");
        Map response = paramMap.getData();

        // A null response skips all updates, including the super call.
        if (response != null) {
            String code = response.get("code").toString();
            String des = response.get("des").toString();

            // The code is compared as a string, so an Integer 1000 from the parser also matches.
            if (code.equals("1000")) {
                Map resMap = (Map) response.get("res");
                // The res map must hold User_beijingBreviaryImg; a missing value throws on
                // toString.
                String newPath = resMap.get("User_beijingBreviaryImg").toString();

                if (newPath != null) {
                    // The preference stores the server thumbnail path, but the in-memory model
                    // below gets the local imageUrl.
                    activity.prefsEditor.putString("User_beijingBreviaryImg", newPath);
                    activity.prefsEditor.commit();
                    activity.userInfo.setBackground(imageUrl);
                    // userInfoMap is cleared and reused rather than replaced, so the row added
                    // below is that same map object.
                    activity.userInfoMap.clear();
                    activity.userInfoMap.put("UserInfoModel", activity.userInfo);
                    // Item 0 is the user-info header row. It is replaced in place, so items must
                    // not be empty.
                    activity.items.remove(0);
                    activity.items.add(0, activity.userInfoMap);
                    activity.adapter.updateUserInfo(activity.items);
                }
            }
            super.handleMessage(message);
        }
    }
}
