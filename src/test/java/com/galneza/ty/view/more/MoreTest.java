/*
 * Exercises the more tab and the screens it opens, against the stub backend. It covers about, the
 * upload traffic reminder, feedback, the update check and download, the download notification,
 * sign-out and the double-back exit. moreTab launches the app, switches to the fourth tab and
 * idles the main looper, so the embedded MoreActivity exists before it is fetched by its tab tag.
 * opened clicks a row and returns the activity that row started. Settings are checked through
 * CommonUtils preferences, server state through the stub's feedback list and version setter, and
 * asynchronous answers by polling toasts and dialogs.
 */
package com.galneza.ty.view.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galneza.ty.AppTest;
import com.galneza.ty.R;
import com.galneza.ty.TestSupport;
import com.galneza.ty.common.util.AppPaths;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.SlideSwitch;
import com.galneza.ty.common.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import stubserver.BackendServer;

/** The more tab and what hangs off it, from the app's start. */
public class MoreTest extends AppTest {


    /**
     * Set by moreTab, so the exit test can check that the host, not just the tab, finishes.
     */
    private TabsActivity tabs;

    private MoreActivity moreTab() throws Exception {
        tabs = TestSupport.launchToTabs();
        tabs.findViewById(R.id.radio_button4).performClick();
        // Idling runs the pending tab switch, so the "more" child activity has been created before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (MoreActivity) tabs.getLocalActivityManager().getActivity("more");
    }

    private static <T> T opened(MoreActivity more, int row) throws Exception {
        more.findViewById(row).performClick();
        // This is an unchecked cast, so the caller's declared type chooses the class, and a wrong
        // one fails with ClassCastException at the call site.
        return (T) TestSupport.next(more);
    }

    @Test
    public void aboutShowsTheVersionAndTheSite() throws Exception {
        MoreActivity more = moreTab();
        // ib_action is the sign-out button, and it is hidden while there is no session.
        assertEquals(View.GONE, more.findViewById(R.id.ib_action).getVisibility());
        MoreAboutActivity about = opened(more, R.id.more_about);
        assertEquals("版本信息: v1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        CharSequence site = ((TextView) about.findViewById(R.id.tv_website)).getText();
        // The site text must carry exactly one LinkSpan.
        assertEquals(1, ((Spanned) site).getSpans(0, site.length(), LinkSpan.class).length);
    }

    @Test
    public void trafficReminderSavesItsSettings() throws Exception {
        MoreUploadActivity upload = opened(moreTab(), R.id.more_upload);
        SlideSwitch toggle = (SlideSwitch) upload.findViewById(R.id.btn_llxx);
        // After switching off and then on, the limit must be 5, the monitor flag true, and the
        // success toast shown.
        upload.onSwitchChanged(toggle, false);
        upload.onSwitchChanged(toggle, true);
        assertEquals("流量提醒开启成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5f, CommonUtils.getPreferences(upload).getFloat("UPLOADSIZE", 0), 0f);
        assertTrue(CommonUtils.getPreferences(upload).getBoolean("UPLOADJKFLAG", false));
        // A touch that ends in ACTION_CANCEL must still turn the switch off. Reading with a
        // default of true shows that false was actually written.
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertFalse(CommonUtils.getPreferences(upload).getBoolean("UPLOADJKFLAG", true));

        EditText size = (EditText) upload.findViewById(R.id.et_k);
        // The field keeps at most nine characters, so ten digits are cut to nine.
        size.setText("1234567890");
        assertEquals("123456789", size.getText().toString());
        size.setText("20");
        // Leaving the screen saves the typed limit as a float and confirms it with a toast.
        upload.goBack(null);
        assertEquals("流量设置更改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20f, CommonUtils.getPreferences(upload).getFloat("UPLOADSIZE", 0), 0f);

        MoreUploadActivity again = Robolectric.buildActivity(MoreUploadActivity.class).setup().get();
        EditText shown = (EditText) again.findViewById(R.id.et_k);
        // The stored float is shown with its decimal, so 20 appears as "20.0".
        assertEquals("20.0", shown.getText().toString());
        shown.setText("");
        // An empty limit is refused with a failure toast, and the stored 20 is kept.
        again.goBack(null);
        assertEquals("流量设置失败", ShadowToast.getTextOfLatestToast());
        assertEquals(20f, CommonUtils.getPreferences(upload).getFloat("UPLOADSIZE", 0), 0f);
    }

    @Test
    public void feedbackIsCheckedAndSent() throws Exception {
        // Signs in user 1 before the tab is opened.
        TestSupport.signIn(server, 1);
        MoreBackActivity back = opened(moreTab(), R.id.more_feedback);
        ((EditText) back.findViewById(R.id.et_contact)).setText("me@example.com");
        back.findViewById(R.id.ib_fb_send).performClick();
        // Without content, the send is refused at once and nothing reaches the stub's feedback
        // list.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedback.isEmpty());

        ((EditText) back.findViewById(R.id.et_content)).setText("希望多办夜景活动");
        back.findViewById(R.id.ib_fb_send).performClick();
        TestSupport.await("the feedback", () -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // The stub keeps the body under "Context" and the contact under "People".
        assertEquals("希望多办夜景活动", server.feedback.get(0).getString("Context"));
        assertEquals("me@example.com", server.feedback.get(0).getString("People"));
    }

    @Test
    public void updateCheckSaysLatestOrOffersTheNewVersion() throws Exception {
        MoreActivity more = moreTab();
        // Despite its id, the more_logout row runs the update check; at the stub's default version
        // it reports that the app is up to date.
        more.findViewById(R.id.more_logout).performClick();
        TestSupport.await("the answer", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Raising the stub's version to 2 makes the next check offer an update in a ConfirmDialog.
        server.setVersion(2, "2.0");
        more.findViewById(R.id.more_logout).performClick();
        TestSupport.await("the dialog", () -> ShadowDialog.getLatestDialog() instanceof
                com.galneza.ty.common.util.ConfirmDialog);
        for (int id : new int[] {R.id.confirm_dialog_title, R.id.confirm_dialog_message}) {
            TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(id);
            // Title and message must be drawn in a dark colour, with luminance below 0.2.
            assertTrue(Color.luminance(text.getCurrentTextColor()) < 0.2f);
        }
        assertEquals("发现新版本", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.confirm_dialog_title)).getText().toString());
    }

    @Test
    public void homeChecksForUpdatesAfterSixDays() throws Exception {
        server.setVersion(2, "2.0");
        // Backdating lastUpdateTime by 7 x 24 x 3600 x 1000 = 604800000 ms, with firstlogin false,
        // makes home's start-up check due, so the dialog appears without any tap.
        RuntimeEnvironment.getApplication().getSharedPreferences("view.home.HomeActivityNew", 0).edit()
                .putBoolean("firstlogin", false)
                .putLong("lastUpdateTime", System.currentTimeMillis() - 7L * 24 * 3600 * 1000).commit();
        TestSupport.launchToTabs();
        TestSupport.await("the dialog", () -> ShadowDialog.getLatestDialog() instanceof
                com.galneza.ty.common.util.ConfirmDialog);
    }

    @Test
    public void updateDownloadsAndInstallsThePackage() throws Exception {
        server.setVersion(2, "2.0");
        // External storage is reported as mounted before the download is started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MoreActivity more = moreTab();
        String url = "http://127.0.0.1:" + BackendServer.PORT + "/download/app.apk";
        more.findViewById(R.id.more_logout).performClick();
        TestSupport.await("the dialog", () -> ShadowDialog.getLatestDialog() instanceof
                com.galneza.ty.common.util.ConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        // Confirming stores the download address and the file name in preferences.
        assertEquals(url, CommonUtils.getPreference(more, "downApkAddress"));
        assertEquals("BeautifulCity.apk", CommonUtils.getPreference(more, "newVerFileName"));
        TestSupport.await("the installer", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Runs the main looper one more second before the file on disk is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        File apk = new File(AppPaths.downloadDir, "BeautifulCity.apk");
        assertTrue(apk.exists());
        assertEquals("file://" + apk.getPath(), install.getData().toString());
    }

    @Test
    public void downloadNotificationShowsItsProgress() throws Exception {
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        // prepareDownload builds the notification, and applying its RemoteViews must show 0%.
        service.prepareDownload();
        View shown = service.notification.contentView.apply(service, new FrameLayout(service));
        assertEquals("0%", ((TextView) shown.findViewById(R.id.progress)).getText().toString());
        // A message with what 1 and arg1 40 is a progress update. The views are applied again
        // because RemoteViews only show the values after the handler has set them.
        service.progressHandler.handleMessage(service.progressHandler.obtainMessage(1, 40, 0));
        shown = service.notification.contentView.apply(service, new FrameLayout(service));
        assertEquals("40%", ((TextView) shown.findViewById(R.id.progress)).getText().toString());
        assertEquals(40, ((ProgressBar) shown.findViewById(R.id.apk_progressbar)).getProgress());
    }

    @Test
    public void signOutEndsTheSession() throws Exception {
        TestSupport.signIn(server, 1);
        MoreActivity more = moreTab();
        View signOut = more.findViewById(R.id.ib_action);
        assertEquals(View.VISIBLE, signOut.getVisibility());
        signOut.performClick();
        TestSupport.await("the sign-out", () -> signOut.getVisibility() == View.GONE);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // Signing out empties UserSession.sessionId.
        assertEquals("", UserSession.sessionId);

        // Also clearing the stored session makes a new MoreActivity start signed out, with the
        // button hidden.
        MoreBaseActivity.saveSessionId(null);
        MoreActivity reopened = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals(View.GONE, reopened.findViewById(R.id.ib_action).getVisibility());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        MoreActivity more = moreTab();
        // The first back press shows the hint and opens a two-second window.
        more.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Three seconds outlasts the window, so the next press only shows the hint again; the
        // press after it falls within the new window and finishes the tabs host.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        more.onBackPressed();
        assertFalse(tabs.isFinishing());
        more.onBackPressed();
        assertTrue(tabs.isFinishing());
    }
}
