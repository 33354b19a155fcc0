/*
 * Drives the image pager, the newer picture detail DetailActivityNew, and the older DetailActivity
 * with its comment screen PLActivity, all against the backend. pager() walks the real route from
 * the events tab through an event's entry grid. detail() continues by tapping the pager's current
 * page, so each detail test starts with picture 2 loaded and its one comment listed. tap and pull
 * build MotionEvent sequences and send them through normal touch dispatch. Tests check paging,
 * praise, emoji comments, avatar links, reloads counted in server.log, and the older screen's
 * download both with the server up and after it stops.
 */
package com.velbetix.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galneza.ty.AppTest;
import com.galneza.ty.R;
import com.galneza.ty.TestSupport;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.view.ActivitiesActivityNew;
import com.galneza.ty.view.home.IconAdapter;
import com.galneza.ty.view.LoginActivity;
import com.galneza.ty.view.model.UserInfoModel;
import com.galneza.ty.view.more.TabsActivity;
import com.galneza.ty.view.my.MyActivityNew;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import stubserver.BackendServer;

/** The image pager, the picture detail with praise and comments, and the older detail screens. */
public class PicturesTest extends AppTest {


    /** Events tab → the event in the given row → its entry at the given index → the pager. */
    private ImagePagerActivity pager(int row, int entry) throws Exception {
        // radio_button1 opens the events tab, whose child activity is registered under "activity".
        TabsActivity tabs = TestSupport.launchToTabs();
        tabs.findViewById(R.id.radio_button1).performClick();
        ActivitiesActivityNew events = (ActivitiesActivityNew) tabs.getLocalActivityManager().getActivity("activity");
        android.widget.ListView list = (android.widget.ListView) events.findViewById(R.id.listview);
        // The await holds until the list has laid out more children than the requested row index.
        TestSupport.await("the events", () -> list.getChildCount() > row);
        list.getChildAt(row).findViewById(R.id.imageView).performClick();
        // The event detail is read from the events activity's started queue. Its
        // detail_lazy_scroll view is a GridView of entries.
        View detail = TestSupport.next(events).findViewById(R.id.detail_lazy_scroll);
        TestSupport.await("the entries", () -> ((GridView) detail).getChildCount() > entry);
        ((GridView) detail).getChildAt(entry).findViewById(R.id.image).performClick();
        // The pager is also taken from the events activity's queue, as it is started after the
        // entry tap.
        return (ImagePagerActivity) TestSupport.next(events);
    }

    /** A single tap, as a finger gives it. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // The down and up land at (10, 10), 50 ms apart, which is short enough to count as a tap
        // rather than a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The looper clock is advanced by 500 ms so that anything the tap posted with a delay runs
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The detail of the second event's first entry (picture 2, with one comment), from the pager. */
    private DetailActivityNew detail() throws Exception {
        // Entry 0 of the event in row 2 is picture 2.
        ImagePagerActivity pager = pager(2, 0);
        ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
        View current = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            // A ViewPager lays its pages side by side, and the current page's left edge equals the
            // pager's scrollX. That match is how the visible page is found among the kept
            // children.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                current = pages.getChildAt(i);
            }
        }
        tap(current.findViewById(R.id.image));
        DetailActivityNew detail = (DetailActivityNew) TestSupport.next(pager);
        // The detail is ready once at least one comment row is laid out.
        TestSupport.await("the picture", () -> detail.commentListView.getChildCount() > 0);
        return detail;
    }

    @Test
    public void pagerStartsOnTheTappedPictureAndFollowsThePages() throws Exception {
        ImagePagerActivity pager = pager(2, 1);
        ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
        // The event in row 2 has two entries. Entry 1 opens on page 1, which is picture 3.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertEquals("3", pager.picId);
        // The loaded state is read from page 0: the await holds until its ProgressBar is gone.
        TestSupport.await("the picture", () -> {
            ProgressBar bar = TestSupport.find(pages.getChildAt(0), ProgressBar.class, null);
            return bar.getVisibility() == View.GONE;
        });
        pages.setCurrentItem(0);
        // Changing the page updates picId to the shown picture, here back to picture 2.
        assertEquals("2", pager.picId);
        // After 4 seconds with no touch the controls are hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, pager.controlsView.getVisibility());
    }

    /** A finger pulls the page down from its top and lets go. */
    private static void pull(View page) {
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Moves go from y 100 up to 2800 in steps of 300 (100, 400, …, 2800), each timed at y/10
        // ms. The up then comes at y 3000 after 400 ms, which gives a long downward drag from the
        // top.
        for (int y = 100; y <= 3000; y += 300) {
            page.dispatchTouchEvent(MotionEvent.obtain(now, now + y / 10, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, 10, 3000, 0));
    }

    @Test
    public void detailShowsThePictureAndReloadsOnEachPull() throws Exception {
        DetailActivityNew detail = detail();
        assertEquals("2", detail.pictureId);
        assertEquals("汾河边", detail.nicknameText.getText().toString());
        assertEquals("0赞", detail.pollCountText.getText().toString());
        assertEquals(1, detail.commentListView.getChildCount());
        TextView header = (TextView) detail.scrollView.findViewById(R.id.pull_to_refresh_text);
        // The first load counts as picinfo request 1, so the first pull should bring the count to
        // 2 and the second to 3.
        for (long loads = 2; loads <= 3; loads++) {
            long expected = loads;
            pull(detail.scrollView);
            // Right after the release the header shows its refreshing text. The await then waits
            // for it to return to its idle text.
            assertEquals("正在刷新...", header.getText().toString());
            TestSupport.await("the reload", () -> "下拉刷新".equals(header.getText().toString())
                    && server.log.stream().filter(l -> l.startsWith("picture/picinfo")).count() == expected);
            // The reload replaces the comment rows rather than appending to them, so there is
            // still exactly one.
            assertEquals(1, detail.commentListView.getChildCount());
        }
    }

    @Test
    public void praiseNeedsASessionAndCountsOnce() throws Exception {
        DetailActivityNew detail = detail();
        // Without a session, praise opens LoginActivity instead of posting.
        detail.findViewById(R.id.button_praise).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        UserSession.sessionId = TestSupport.signIn(server, 1);
        detail.findViewById(R.id.button_praise).performClick();
        TestSupport.await("the praise", () -> "1赞".equals(detail.pollCountText.getText().toString()));
        // A successful praise raises the shown count to 1 and sets praiseState to 1.
        assertEquals(1, detail.praiseState);

        // A fresh screen for the same picture must show the pressed praise icon, which shows that
        // the praise was kept on the server.
        DetailActivityNew again = Robolectric.buildActivity(DetailActivityNew.class,
                new Intent().putExtra("picid", "2")).setup().get();
        TestSupport.await("the picture", () -> again.commentListView.getChildCount() > 0);
        ImageView praise = (ImageView) again.findViewById(R.id.button_praise);
        assertEquals(R.drawable.ic_praise_down, shadowOf(praise.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void commentWithEmojiIsPostedAndListed() throws Exception {
        UserSession.sessionId = TestSupport.signIn(server, 1);
        DetailActivityNew detail = detail();
        detail.findViewById(R.id.btn_send).performClick();
        // An empty input is refused with a toast and nothing is sent.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        GridView emoji = (GridView) detail.findViewById(R.id.gv);
        Set<Integer> colours = new HashSet<>();
        // The pixel at (5, 5) of every emoji icon is sampled, and all the colours must differ, so
        // no two codes share one picture.
        for (int icon : IconAdapter.iconIds) {
            colours.add(BitmapFactory.decodeResource(detail.getResources(), icon).getPixel(5, 5));
        }
        assertEquals(IconAdapter.iconIds.length, colours.size());
        detail.findViewById(R.id.btn_emoji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.inputText.setText("好看");
        // The cursor is put after the two typed characters, and the code for item 5 is inserted
        // there, as "[/5]".
        detail.inputText.setSelection(2);
        emoji.performItemClick(emoji.getChildAt(5), 5, 5);
        assertEquals("好看[/5]", detail.inputText.getText().toString());
        // Tapping item 1 and then the grid's last position leaves the text exactly as it was after
        // item 5.
        emoji.performItemClick(emoji.getChildAt(1), 1, 1);
        emoji.performItemClick(emoji.getChildAt(0), emoji.getCount() - 1, 0);
        assertEquals("好看[/5]", detail.inputText.getText().toString());

        detail.findViewById(R.id.btn_send).performClick();
        TestSupport.await("the comment", () -> detail.commentListView.getChildCount() == 2);
        // After sending, the input is cleared and the list grows to two comments.
        assertEquals("", detail.inputText.getText().toString());
        TextView posted = (TextView) detail.commentListView.getChildAt(1).findViewById(R.id.content_text);
        ImageSpan[] spans = ((Spanned) posted.getText()).getSpans(0, posted.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        // The posted "[/5]" is drawn as a single ImageSpan created from drawable a5.
        assertEquals(R.drawable.a5, shadowOf(spans[0].getDrawable()).getCreatedFromResId());

        // A code with no matching icon, [/99], is posted too. It must stay as plain text with no
        // span.
        detail.inputText.setText("看[/99]");
        detail.findViewById(R.id.btn_send).performClick();
        TestSupport.await("the comment", () -> detail.commentListView.getChildCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView unknown = (TextView) detail.commentListView.getChildAt(2).findViewById(R.id.content_text);
        assertEquals("看[/99]", unknown.getText().toString());
        assertEquals(0, ((Spanned) unknown.getText()).getSpans(0, unknown.length(), ImageSpan.class).length);
    }

    @Test
    public void avatarsOpenTheirOwnersSpaces() throws Exception {
        DetailActivityNew detail = detail();
        detail.avatarView.performClick();
        // Opening a space may wait on a request, so the await polls until an intent is queued and
        // only then takes it.
        TestSupport.await("the space", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent space = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyActivityNew.class.getName(), space.getComponent().getClassName());
        // The poster's space is opened with a UserInfoModel carrying the poster's nickname.
        assertEquals("汾河边", ((UserInfoModel) space.getSerializableExtra("UserInfoModel")).getNickname());
        MyActivityNew other = Robolectric.buildActivity(MyActivityNew.class, space).setup().get();
        // Built from that intent, the space shows the exit button, and back finishes it at once
        // instead of showing the own space's toast.
        assertEquals(View.VISIBLE, other.findViewById(R.id.btn_exit).getVisibility());
        other.onBackPressed();
        assertTrue(other.isFinishing());

        // The avatar in the first comment row opens the commenter's space, with the commenter's
        // nickname.
        detail.commentListView.getChildAt(0).findViewById(R.id.avatar).performClick();
        TestSupport.await("the space", () -> shadowOf(detail).peekNextStartedActivity() != null);
        space = shadowOf(detail).getNextStartedActivity();
        assertEquals("晋阳摄影", ((UserInfoModel) space.getSerializableExtra("UserInfoModel")).getNickname());
    }

    @Test
    public void olderDetailPraisesCommentsAndDownloads() throws Exception {
        UserSession.sessionId = TestSupport.signIn(server, 1);
        // The controller is kept so the detail can be paused and resumed around the comment
        // screen.
        ActivityController<DetailActivity> shown = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("picid", "2")).setup();
        DetailActivity old = shown.get();
        TestSupport.await("the picture", () -> old.pollCountText.length() > 0);
        old.findViewById(R.id.button_praise).performClick();
        // A fresh praise count starts with 1, and only that prefix is checked.
        TestSupport.await("the praise", () -> old.pollCountText.getText().toString().startsWith("1"));

        old.btnChartClick(null);
        Intent compose = shadowOf(old).getNextStartedActivity();
        // The detail is paused while PLActivity, built from the intent the chat button started,
        // takes the new comment.
        shown.pause();
        PLActivity pl = Robolectric.buildActivity(PLActivity.class, compose).setup().get();
        pl.inputText.setText("石板路真好");
        pl.findViewById(R.id.btn_send).performClick();
        // A successful send finishes PLActivity.
        TestSupport.await("the comment", pl::isFinishing);
        // Once resumed, the detail is expected to list two comments.
        shown.resume();
        ViewGroup shownComments = (ViewGroup) old.findViewById(R.id.listview_comment);
        TestSupport.await("the new comment", () -> shownComments.getChildCount() == 2);
        // The backend is asked for picture 2 directly, confirming that two comments were stored
        // and not just shown.
        JSONObject info = new JSONObject(com.galneza.ty.common.net.HttpUtil.postForm(
                "http://127.0.0.1:" + BackendServer.PORT + "/picture/picinfo",
                java.util.Collections.singletonList(new org.apache.http.message.BasicNameValuePair("UserPicture_ID", "2"))));
        assertEquals(2, info.getJSONObject("res").getJSONArray("PicComment").length());

        File saved = new File(CommonUtils.getCachePath() + "/" + CommonUtils.cacheSubDir + "/pic2.png");
        // The cached file is deleted first, so existsInCache can only pass because of this
        // download.
        saved.delete();
        old.btnDownloadClick(null);
        TestSupport.await("the download", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载完成"));
        assertTrue(CommonUtils.existsInCache("pic2.png"));
        saved.delete();
        // With the server stopped, the same download must fail and show the failure toast.
        server.stop();
        old.btnDownloadClick(null);
        TestSupport.await("the failed download", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Share is called last with no assertion, so the test only requires that it returns
        // without throwing.
        old.btnShareClick(null);
    }
}
