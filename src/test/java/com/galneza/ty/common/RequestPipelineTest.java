/*
 * Exercises the app's networking layers against a local BackendServer that is started fresh for
 * each test. It covers TaskRunner handing a background result to a Handler, PreferenceCache
 * storing each reply so it can be read once the server is gone, and RequestManager routing replies
 * to success, error or offline callbacks. It also covers the application's shared HTTP client,
 * multipart posting and the image cache. Several tests stop the server partway to reach the
 * failure paths. This class does not extend AppTest, so freshProcess is never called here.
 */
package com.galneza.ty.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import com.galneza.ty.AppTestRunner;
import com.galneza.ty.application.BeatifulCityApplication;
import com.galneza.ty.common.json.JsonMapper;
import com.galneza.ty.common.net.MultipartPoster;
import com.galneza.ty.R;
import com.galneza.ty.TestSupport;
import com.galneza.ty.common.model.ParamMap;
import com.galneza.ty.common.request.PreferenceCache;
import com.galneza.ty.common.request.RequestCallback;
import com.galneza.ty.common.request.RequestManager;
import com.galneza.ty.common.util.BackgroundTask;
import com.galneza.ty.common.util.ImageLoader;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.view.request.ApiClient;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/** TaskRunner, PreferenceCache and RequestManager against the stand-in server. */
@RunWith(AppTestRunner.class)
public class RequestPipelineTest {

    /**
     * Used for calls made directly, outside the app's own URL building.
     */
    private static final String BASE = "http://127.0.0.1:" + BackendServer.PORT + "/";
    private BackendServer server;
    /**
     * Its string resource R.string.app_name supplies the prefix that request paths are appended
     * to.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = new BackendServer().begin();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void taskRunnerHandsTheResultOverUnderKey() throws Exception {
        final Object[] got = new Object[1];
        // Sets the static loading flag to false before the task runs; freshProcess would leave it
        // true.
        TaskRunner.loading = false;
        new TaskRunner().execute(app, new BackgroundTask() {
            @Override
            public Object execute() {
                // Runs on the background thread. The reply map is wrapped in ParamMap, which the
                // handler reads back as the Serializable under the bundle key "key".
                return new ParamMap(PreferenceCache.cacheAndParse(app,
                        app.getString(R.string.app_name) + "home/index", new ArrayList()));
            }
        }, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                got[0] = msg.getData().getSerializable("key");
            }
        });
        // The handler is bound to the main looper, so await's idling delivers its message.
        TestSupport.await("the handler", () -> got[0] != null);
        Map reply = ((ParamMap) got[0]).getData();
        assertEquals(1000, reply.get("code"));
        // For the home reply, res holds a News list of three items.
        assertEquals(3, ((List) ((Map) reply.get("res")).get("News")).size());
    }

    @Test
    public void preferenceCacheKeepsTheLastReplyForOfflineUse() throws Exception {
        String url = app.getString(R.string.app_name) + "user/login";
        List params = new ArrayList();
        params.add(new BasicNameValuePair("User_Phone", "13800000001"));
        params.add(new BasicNameValuePair("User_Code", "123456"));
        // A live call returns the parsed reply and also stores it under the URL alone, without the
        // parameters.
        Map live = PreferenceCache.cacheAndParse(app, url, params);
        assertEquals(1000, live.get("code"));
        server.stop();
        // With the server stopped, the same call returns null; the stored copy is read only
        // through getCached.
        assertNull(PreferenceCache.cacheAndParse(app, url, params));
        Map cached = PreferenceCache.getCached(app, url);
        assertEquals(live.get("sessionid"), cached.get("sessionid"));
        // A different URL has no stored reply.
        assertNull(PreferenceCache.getCached(app, url + "?other"));
    }

    @Test
    public void requestManagerSortsSuccessErrorAndOffline() throws Exception {
        Recorder ok = run(new Recorder() {
            @Override
            public void onStart(ApiClient api, Handler handler, Context context) {
                // For these arguments the server reports a Total of 7 and returns two rows in res.
                api.getAllActivities("", "0", "2", handler, context);
            }
        });
        assertEquals(7, ok.success.get("Total"));
        assertEquals(2, ((List) ok.success.get("res")).size());

        Recorder refused = run(new Recorder() {
            @Override
            public void onStart(ApiClient api, Handler handler, Context context) {
                // With an empty session id, keepActivity is turned down, and the server's message
                // reaches onError as its text.
                api.keepActivity("", "1", handler, context);
            }
        });
        assertEquals("未登录", refused.error);

        // With no server at all, RequestManager reports its fixed network-failure text through
        // onError.
        server.stop();
        Recorder offline = run(new Recorder() {
            @Override
            public void onStart(ApiClient api, Handler handler, Context context) {
                api.getAllActivities("", "0", "2", handler, context);
            }
        });
        assertEquals("网络不给力！", offline.error);
    }

    @Test
    public void sharedClientOutlivesLowMemory() throws Exception {
        BeatifulCityApplication city = (BeatifulCityApplication) app;
        // After onLowMemory, getHttpClient must still work: the next request gets a 200.
        city.onLowMemory();
        HttpResponse reply = city.getHttpClient().execute(new HttpGet(BASE + "upload/pic3.png"));
        assertEquals(200, reply.getStatusLine().getStatusCode());
    }

    @Test
    public void multipartPostLeavesOutAMissingFile() throws Exception {
        Map fields = new HashMap();
        fields.put("Context", "夜景");
        Map files = new HashMap();
        files.put("pic", new File(app.getCacheDir(), "gone.jpg"));
        // The file does not exist, yet the post still succeeds with the other fields. The server
        // records the Context value in its feedback list.
        String reply = MultipartPoster.postMultipart(BASE + "other/feedback", fields, files);
        assertEquals(1000, JsonMapper.parseMap(reply).get("code"));
        assertEquals("夜景", server.feedback.get(0).getString("Context"));
    }

    @Test
    public void failedImageDownloadLeavesNoCacheFile() throws Exception {
        String url = BASE + "upload/pic3.png";
        // ImageLoader keeps its cache directory path in a static field. The cached pic3.png is
        // deleted first so the download path runs.
        File cacheDir = new File((String) ReflectionHelpers.getStaticField(ImageLoader.class, "cacheDir"));
        cacheDir.mkdirs();
        new File(cacheDir, "pic3.png").delete();
        server.stop();
        // A failed download returns null. Once a new server starts, the same URL loads, so the
        // failure left nothing that blocks a fresh download.
        assertNull(ImageLoader.loadCachedDrawable(url));
        // Reassigning server lets @After stop the new instance.
        server = new BackendServer().begin();
        assertNotNull(ImageLoader.loadCachedDrawable(url));
    }

    /**
     * Starts the callback through RequestManager, waits for onFinish, and then requires that
     * onSuccess or onError was called before it.
     */
    private Recorder run(Recorder recorder) throws Exception {
        new RequestManager(app).execute(recorder);
        TestSupport.await("the reply", () -> recorder.finished);
        assertTrue(recorder.success != null || recorder.error != null);
        return recorder;
    }

    /**
     * Stores each callback's argument in a field that the test thread reads after await.
     * Subclasses supply only onStart, which gets an ApiClient, the Handler and the context to pass
     * into the call.
     */
    private abstract static class Recorder implements RequestCallback {
        Map success;
        String error;
        boolean finished;

        @Override
        public void onError(String error) {
            this.error = error;
        }

        @Override
        public void onSuccess(Map result) {
            success = result;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }
}
