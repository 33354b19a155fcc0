/*
 * Exercises the timeline screen MyActivity, reached by signing in from the my tab, and the screens
 * its header opens: the entered-events list MyEnterActivity, the praised-picture waterfall
 * MyGoodActivity and the works list WinWorksActivity. timeline() is the common start and waits
 * until loading ends. praise() posts straight to the backend's laudpic form so that a later screen
 * has praised pictures to show. Some screens are reached by clicks and read back from the shadow's
 * queue of started intents. Others are built directly with Robolectric after UserSession.sessionId
 * is set by hand, and every asynchronous load is awaited through TestSupport.await.
 */
package com.galneza.ty.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.ty.AppTest;
import com.galneza.ty.R;
import com.galneza.ty.TestSupport;
import com.galneza.ty.common.net.HttpUtil;
import com.galneza.ty.view.LoginActivity;
import com.galneza.ty.view.home.HomeGameDetail;
import com.galneza.ty.view.more.TabsActivity;
import com.galneza.ty.view.paipai.Crop_Image;
import com.galneza.ty.view.paipai.PaipaiUpload;
import com.velbetix.image.ImagePagerActivity;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;

import stubserver.BackendServer;

/** The timeline space after a sign-in, and its entered events, praised pictures and works. */
public class TimelineTest extends AppTest {


    /**
     * Signs in through the my tab and returns once the first load has cleared the loading flag.
     */
    private MyActivity timeline() throws Exception {
        MyActivity space = TestSupport.signInFromMyTab();
        TestSupport.await("the timeline", () -> !space.loading);
        return space;
    }

    /**
     * Praises each picture id with one form POST to the local backend on BackendServer.PORT. The
     * responses are ignored, and a repeated id is simply posted again.
     */
    private void praise(String session, int... pictures) throws Exception {
        for (int picture : pictures) {
            HttpUtil.postForm("http://127.0.0.1:" + BackendServer.PORT + "/picture/laudpic", Arrays.asList(
                    new BasicNameValuePair("User_SessionID", session),
                    new BasicNameValuePair("UserPicture_ID", String.valueOf(picture))));
        }
    }

    @Test
    public void timelineShowsTheUserAndItsDaysAndPages() throws Exception {
        MyActivity space = timeline();
        assertEquals("晋阳摄影", ((TextView) space.findViewById(R.id.nameText)).getText().toString());
        assertEquals(View.VISIBLE, space.findViewById(R.id.actionLayout).getVisibility());
        // The first page holds four entries, and the first dated one read here sits at index 1.
        assertEquals(4, space.items.size());
        assertEquals("2026-12-02", ((Map) space.items.get(1)).get("Date"));

        // Selecting the last position counts as reaching the end, which loads the next page and
        // takes items from 4 to 7.
        space.refreshListView.setSelection(space.refreshListView.getCount() - 1);
        TestSupport.await("the next page", () -> space.items.size() == 7 && !space.loading);

        // onRefresh is called directly instead of through a pull gesture. The list must fall back
        // to the first page of 4 with both loading and refreshing cleared.
        new MyRefreshCallback(space).onRefresh();
        TestSupport.await("the refresh", () -> space.items.size() == 4 && !space.loading && !space.refreshing);

        space.refreshListView.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only visible children. List position 2 is therefore turned into a
        // child index by subtracting the first visible position.
        View day = space.refreshListView.getChildAt(2 - space.refreshListView.getFirstVisiblePosition());
        GridView grid = (GridView) day.findViewById(R.id.photoGrid);
        // The day's photo grid only has children after another looper pass.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).findViewById(R.id.iv_my_pic_item_gridview_item).performClick();
        assertEquals(ImagePagerActivity.class.getName(),
                shadowOf(space).getNextStartedActivity().getComponent().getClassName());
        // The count is read before the long-press delete so that the drop of exactly one can be
        // asserted.
        int before = server.pictureCount();
        grid.getChildAt(0).findViewById(R.id.iv_my_pic_item_gridview_item).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        TestSupport.await("the delete", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 1, server.pictureCount());
    }

    @Test
    public void headerActionsOpenTheirScreens() throws Exception {
        MyActivity space = timeline();
        // The four header buttons and their expected labels are paired by index.
        int[] buttons = {R.id.actionButton1, R.id.actionButton2, R.id.actionButton3, R.id.actionButton4};
        String[] labels = {"赞过", "参与", "活动", "朋友圈"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(labels[i], ((TextView) space.findViewById(buttons[i])).getText().toString());
        }
        space.findViewById(R.id.actionButton1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyGoodActivity.class.getName(), shadowOf(space).getNextStartedActivity().getComponent().getClassName());
        space.findViewById(R.id.actionButton2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second button opens the upload screen with an empty "list" extra, that is, with no
        // photos chosen yet.
        Intent upload = shadowOf(space).getNextStartedActivity();
        assertEquals(PaipaiUpload.class.getName(), upload.getComponent().getClassName());
        assertEquals(0, ((java.util.List) upload.getSerializableExtra("list")).size());
        space.findViewById(R.id.actionButton3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyEnterActivity.class.getName(), shadowOf(space).getNextStartedActivity().getComponent().getClassName());
        space.findViewById(R.id.actionButton4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fourth button starts nothing and only shows a toast.
        assertEquals("朋友圈暂未开放", ShadowToast.getTextOfLatestToast());

        // A 300×200 PNG is written so the album result in the background flow points at a
        // decodable file.
        File photo = new File(space.getCacheDir(), "sky.png");
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.CYAN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        space.onActivityResult(1016, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/99")));
        assertEquals(null, shadowOf(space).getNextStartedActivityForResult().intent.getStringExtra("url"));
        space.findViewById(R.id.backgroundImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking backgroundImage drives the same chooser, album and crop chain as the own-space
        // background test in MyTabTest.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent album = shadowOf(space).getNextStartedActivityForResult().intent;
        shadowOf(space).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(space).getNextStartedActivityForResult().intent;
        Crop_Image cropper = Robolectric.buildActivity(Crop_Image.class, crop).setup().get();
        cropper.onCrop(null);
        shadowOf(space).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // The server's stored background name is polled until it starts with "u". Only then is the
        // name captured, and the preferences are awaited until they hold the same value.
        TestSupport.await("the new background", () -> server.user(1).getString("User_beijingBreviaryImg").startsWith("u"));
        String background = server.user(1).getString("User_beijingBreviaryImg");
        TestSupport.await("the stored background", () -> background.equals(
                space.getSharedPreferences("zmty", 0).getString("User_beijingBreviaryImg", "")));
    }

    @Test
    public void enteredEventsListTheirPictures() throws Exception {
        // MyEnterActivity is built directly, so the session id is put into UserSession by hand.
        com.galneza.ty.common.util.UserSession.sessionId = TestSupport.signIn(server, 1);
        MyEnterActivity entered = Robolectric.buildActivity(MyEnterActivity.class).setup().get();
        TestSupport.await("the events", () -> entered.items.size() == 3);
        assertEquals("城市晨光", ((Map) entered.items.get(0)).get("Activity_Title"));
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 is read as the first event's row.
        View first = entered.listView.getChildAt(1);
        GridView pictures = (GridView) first.findViewById(R.id.activity_gridview);
        // The first event's grid holds two cells. Tapping cell 0 opens the upload screen, and
        // tapping cell 1 opens a picture list.
        assertEquals(2, pictures.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        pictures.getChildAt(0).findViewById(R.id.row_grid_image_view).performClick();
        Intent upload = shadowOf(entered).getNextStartedActivity();
        assertEquals(PaipaiUpload.class.getName(), upload.getComponent().getClassName());
        // Cell 1 is tapped twice, and both times the list passed on must hold exactly one picture,
        // so a repeat tap must not grow it.
        for (int tap = 0; tap < 2; tap++) {
            pictures.getChildAt(1).findViewById(R.id.row_grid_image_view).performClick();
            Intent pager = shadowOf(entered).getNextStartedActivity();
            assertEquals(1, ((java.util.List) pager.getSerializableExtra("homeMoreNew")).size());
        }
        ((Map) ((PictureAdapter) pictures.getAdapter()).items.get(1)).remove("UserPicture_BreviaryImg");
        assertTrue(pictures.getAdapter().getView(1, null, pictures) != null);
        first.findViewById(R.id.imagearea).performClick();
        Intent detail = shadowOf(entered).getNextStartedActivity();
        assertEquals(HomeGameDetail.class.getName(), detail.getComponent().getClassName());
        // The detail screen is told where it was opened from through the "action" extra.
        assertEquals("MyEnterActivity", detail.getStringExtra("action"));

        // User 100 has entered no events, so the new screen shows its titleView for the empty
        // state instead of rows.
        com.galneza.ty.common.util.UserSession.sessionId = TestSupport.signIn(server, 100);
        MyEnterActivity none = Robolectric.buildActivity(MyEnterActivity.class).setup().get();
        TestSupport.await("the empty state", () -> none.titleView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void praisedPicturesFillTheWaterfall() throws Exception {
        String session = TestSupport.signIn(server, 1);
        com.galneza.ty.common.util.UserSession.sessionId = session;
        MyGoodActivity none = Robolectric.buildActivity(MyGoodActivity.class).setup().get();
        // Nothing has been praised yet, so the first screen only reports the empty answer.
        TestSupport.await("the empty answer", () -> "没有赞过的照片".equals(ShadowToast.getTextOfLatestToast()));

        // Praises pictures 2, 4 and 6 as user 1. A screen built afterwards then lists three items.
        praise(session, 2, 4, 6);
        MyGoodActivity good = Robolectric.buildActivity(MyGoodActivity.class).setup().get();
        TestSupport.await("the pictures", () -> good.items.size() == 3);
        // The container's children are the waterfall columns. The first item of the first column
        // is numbered "1".
        LinearLayout column = (LinearLayout) ((LinearLayout) good.findViewById(R.id.container)).getChildAt(0);
        View item = column.getChildAt(0);
        assertEquals("1", ((TextView) item.findViewById(R.id.numberbtn)).getText().toString());
        item.findViewById(R.id.imgeView).performClick();
        assertEquals(ImagePagerActivity.class.getName(),
                shadowOf(good).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void worksAreSortedByTheirTabs() throws Exception {
        // With activity 3 and the "activitysActivity" action, the screen is titled for entries and
        // lists all 12.
        WinWorksActivity entries = Robolectric.buildActivity(WinWorksActivity.class, new Intent()
                .putExtra("fk_activityID", 3).putExtra("action", "activitysActivity")).setup().get();
        assertEquals("参赛作品", ((TextView) entries.findViewById(R.id.yellowtext)).getText().toString());
        TestSupport.await("the entries", () -> entries.items.size() == 12);
        entries.findViewById(R.id.radio_winworks_reward).performClick();
        // The reward radio reloads with levelId 6, which narrows the list to 5 entries.
        TestSupport.await("the group entries", () -> entries.items.size() == 5 && entries.levelId == 6);

        WinWorksActivity winners = Robolectric.buildActivity(WinWorksActivity.class, new Intent()
                .putExtra("fk_activityID", 1)).setup().get();
        TestSupport.await("the answer", () -> "没有获奖的作品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, winners.items.size());
        // Built with no extras at all, the screen falls back to activity id 0.
        assertEquals(0, Robolectric.buildActivity(WinWorksActivity.class).setup().get().activityId);
    }
}
