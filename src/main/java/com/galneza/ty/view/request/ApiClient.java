/*
 * Builds calls to the app's server API. Each method appends named values to the params list
 * inherited from ApiRequest, or fills its form and file maps, then sends them to one endpoint path
 * with replies going to the given Handler. sendRequest does not clear params, so pairs added to
 * one instance pile up across its calls.
 */
package com.galneza.ty.view.request;

import android.content.Context;
import android.os.Handler;

import com.galneza.ty.common.util.UserSession;

import java.io.File;

import org.apache.http.message.BasicNameValuePair;

public final class ApiClient extends ApiRequest
{

    public ApiClient()
    {
    }

    /**
     * The session id comes from UserSession, not from a parameter. Because files is then
     * non-empty, sendRequest takes the multipart branch and empties both maps after sending.
     */
    public final void uploadBackground(File photo, Handler handler, Context ctx)
    {
        files.put("User_beijing", photo);
        formFields.put("User_SessionID", UserSession.sessionId);
        sendRequest("user/upinformation", handler, ctx);
    }
    
    /**
     * Sends the session id and activity id as plain pairs to activity/keepactivity.
     */
    public final void keepActivity(String sessionId, String activityId, Handler handler, Context ctx)
    {
        params.add(new BasicNameValuePair("User_SessionID", sessionId));
        params.add(new BasicNameValuePair("Activity_ID", activityId));
        sendRequest("activity/keepactivity", handler, ctx);
    }

    /**
     * Takes a user id instead of a session id. PageIndex and Count are sent as the given strings
     * with no range check here.
     */
    public final void getMemories(String userId, String pageIndex, String pageCount, Handler handler, Context ctx)
    {
        params.add(new BasicNameValuePair("User_ID", userId));
        params.add(new BasicNameValuePair("PageIndex", pageIndex));
        params.add(new BasicNameValuePair("Count", pageCount));
        sendRequest("user/mymemery", handler, ctx);
    }

    /**
     * Uses the same paging fields as the other list calls, plus the activity id under
     * fk_activityID.
     */
    public final void getPictures(String sessionId, String pageIndex, String pageCount, String activityId, Handler handler, Context ctx)
    {
        params.add(new BasicNameValuePair("User_SessionID", sessionId));
        params.add(new BasicNameValuePair("PageIndex", pageIndex));
        params.add(new BasicNameValuePair("Count", pageCount));
        params.add(new BasicNameValuePair("fk_activityID", activityId));
        sendRequest("picture/pics", handler, ctx);
    }

    /**
     * Identifies the user by id alone, and sends no session id.
     */
    public final void getUserInfo(String userId, Handler handler, Context ctx)
    {
        params.add(new BasicNameValuePair("User_ID", userId));
        sendRequest("user/information", handler, ctx);
    }

    public final void getActivityInfo(String sessionId, String activityId, Handler handler, Context ctx)
    {
        params.add(new BasicNameValuePair("User_SessionID", sessionId));
        params.add(new BasicNameValuePair("Activity_ID", activityId));
        sendRequest("activity/activityinfo", handler, ctx);
    }

    public final void getAllActivities(String sessionId, String pageIndex, String pageCount, Handler handler, Context ctx)
    {
        params.add(new BasicNameValuePair("User_SessionID", sessionId));
        params.add(new BasicNameValuePair("PageIndex", pageIndex));
        params.add(new BasicNameValuePair("Count", pageCount));
        sendRequest("activity/allactivity", handler, ctx);
    }

    /**
     * Picture calls name the picture by UserPicture_ID. This one also sends the session id.
     */
    public final void getPictureInfo(String sessionId, String pictureId, Handler handler, Context ctx)
    {
        params.add(new BasicNameValuePair("User_SessionID", sessionId));
        params.add(new BasicNameValuePair("UserPicture_ID", pictureId));
        sendRequest("picture/picinfo", handler, ctx);
    }

    /**
     * The comment text is sent as given in PicComment_Content, next to the session and picture
     * ids.
     */
    public final void commentPicture(String sessionId, String pictureId, String content, Handler handler, Context ctx)
    {
        params.add(new BasicNameValuePair("User_SessionID", sessionId));
        params.add(new BasicNameValuePair("UserPicture_ID", pictureId));
        params.add(new BasicNameValuePair("PicComment_Content", content));
        sendRequest("picture/commentpic", handler, ctx);
    }

    public final void deletePicture(String sessionId, String pictureId, Handler handler, Context ctx)
    {
        params.add(new BasicNameValuePair("User_SessionID", sessionId));
        params.add(new BasicNameValuePair("UserPicture_ID", pictureId));
        // Unlike the other paths, this one starts with a slash. The full URL is the app name
        // result followed directly by /picture/deletepic.
        sendRequest("/picture/deletepic", handler, ctx);
    }

    /**
     * Pages through pictures for the session's user, sending PageIndex and Count as given.
     */
    public final void getLikedPictures(String sessionId, String pageIndex, String pageCount, Handler handler, Context ctx)
    {
        params.add(new BasicNameValuePair("User_SessionID", sessionId));
        params.add(new BasicNameValuePair("PageIndex", pageIndex));
        params.add(new BasicNameValuePair("Count", pageCount));
        sendRequest("picture/mylaudpic", handler, ctx);
    }

    /**
     * Like getMemories, this is keyed by user id rather than session id, with the same paging
     * pairs.
     */
    public final void getMyActivities(String userId, String pageIndex, String pageCount, Handler handler, Context ctx)
    {
        params.add(new BasicNameValuePair("User_ID", userId));
        params.add(new BasicNameValuePair("PageIndex", pageIndex));
        params.add(new BasicNameValuePair("Count", pageCount));
        sendRequest("activity/myact", handler, ctx);
    }
}
