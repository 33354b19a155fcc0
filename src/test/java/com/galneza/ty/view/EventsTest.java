/*
 * Screen tests for the events list tab (ActivitiesActivityNew), its detail screen
 * (ActivitiesDetail) and the older events list (ActivitiesActivity), run against AppTest's
 * per-test server. Tests reach the tab through launchToTabs and the tab host's local activity
 * manager. They drive lists by setting selections, calling the pull-to-refresh listener directly,
 * or feeding synthetic MotionEvents. Screen state is read through package-visible fields and
 * through reflection on PullDownRefreshListView's private fields. Loaded data arrives from
 * background threads, so assertions about it wait in TestSupport.await while the main looper
 * advances.
 */
package com.galneza.ty.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galneza.ty.AppTest;
import com.galneza.ty.R;
import com.galneza.ty.TestSupport;
import com.galneza.ty.common.util.PullDownRefreshListView;
import com.galneza.ty.common.util.RefreshListener;
import com.galneza.ty.view.home.HomeGameDetail;
import com.galneza.ty.view.more.TabsActivity;
import com.galneza.ty.view.my.WinWorksActivity;
import com.velbetix.image.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/** The events tab, keeping events, the event detail and the older events screen. */
public class EventsTest extends AppTest {


    /**
     * radio_button1 switches to the tab whose activity is registered as "activity"; idling lets
     * that activity be created before the lookup.
     */
    private ActivitiesActivityNew eventsTab() throws Exception {
        TabsActivity tabs = TestSupport.launchToTabs();
        tabs.findViewById(R.id.radio_button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ActivitiesActivityNew) tabs.getLocalActivityManager().getActivity("activity");
    }

    /**
     * Starts a reload by calling the list's refresh listener directly, with no touch gesture.
     */
    private static void pull(PullDownRefreshListView list) {
        ((RefreshListener) ReflectionHelpers.getField(list, "refreshListener")).onRefresh();
    }

    private static void touch(View view, int action, int y) {
        // The event has x=10, the given y, zero down and event times and no meta state. It goes
        // straight to the list's onTouchEvent, so no parent can intercept it.
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    /** A finger pulls the list down from its top, past the header's threshold, and lets go. */
    private static void pullByHand(PullDownRefreshListView list) {
        // The finger ends three header heights plus 60 px below the down point. Example: with a 50
        // px header it moves from y=10 to y=220.
        int far = 10 + 3 * (int) ReflectionHelpers.getField(list, "headerHeight") + 60;
        touch(list, MotionEvent.ACTION_DOWN, 10);
        // A short move comes before the long one, so the list sees a drag already under way before
        // the big jump.
        touch(list, MotionEvent.ACTION_MOVE, 20);
        touch(list, MotionEvent.ACTION_MOVE, far);
        touch(list, MotionEvent.ACTION_UP, far);
    }

    @Test
    public void eventsArePagedAndRefreshed() throws Exception {
        ActivitiesActivityNew events = eventsTab();
        // The first page holds five events. Selecting the last row loads the next page, bringing
        // the total to seven.
        TestSupport.await("the first page", () -> events.items.size() == 5);
        ListView list = events.listView;
        list.setSelection(list.getCount() - 1);
        TestSupport.await("the second page", () -> events.items.size() == 7);
        // With no pages left, the footer shows its end text, and the footer count stays at 1 after
        // the extra load.
        TestSupport.await("the end", () -> "没有更多".contentEquals(
                ((TextView) events.footerView.findViewById(R.id.loadmore_message)).getText()));
        assertEquals("雪后", ((Map) events.items.get(6)).get("Activity_Title"));
        assertEquals(1, events.listView.getFooterViewsCount());

        pull(events.listView);
        // The pull replaces the seven items with the first page again and clears the refreshing
        // flag when it is done.
        TestSupport.await("the reload", () -> events.items.size() == 5 && !events.refreshing);
    }

    @Test
    public void aPullIsMeasuredFromWhereTheFingerWentDown() throws Exception {
        ActivitiesActivityNew events = eventsTab();
        TestSupport.await("the first page", () -> events.items.size() == 5);
        PullDownRefreshListView list = events.listView;
        // This down at y=100 happens and is lifted while the list is scrolled to row 3, away from
        // the top.
        touch(list, MotionEvent.ACTION_DOWN, 100);
        list.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        touch(list, MotionEvent.ACTION_UP, 50);
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        touch(list, MotionEvent.ACTION_DOWN, 400);
        touch(list, MotionEvent.ACTION_MOVE, 406);
        View header = ReflectionHelpers.getField(list, "headerView");
        // The expected top padding of 2 - headerHeight shows that the 6 px move from the new down
        // point at y=400 was measured. Measuring from the old down point at y=100 would give 306
        // px.
        assertEquals(2 - (int) ReflectionHelpers.getField(list, "headerHeight"), header.getPaddingTop());
    }

    @Test
    public void monthLabelsFollowTheRowBefore() throws Exception {
        ActivitiesActivityNew events = eventsTab();
        TestSupport.await("the first page", () -> events.items.size() == 5);
        ((Map) events.items.get(2)).put("Activity_TimeBegin", "2026-11-20 09:00:00");
        ((Map) events.items.get(3)).put("Activity_TimeBegin", "");
        // Binds all five rows once, in order, before rows 2 and 4 are bound again and checked.
        for (int i = 0; i < 5; i++) {
            events.adapter.getView(i, null, events.listView);
        }
        View again = events.adapter.getView(2, null, events.listView);
        // Row 2, bound again with its November date, hides its month label.
        assertEquals(View.GONE, again.findViewById(R.id.time_text).getVisibility());
        View afterNoTime = events.adapter.getView(4, null, events.listView);
        // Row 4 comes after the row with no start time and still shows a month label in the
        // yyyy年MM月 form.
        assertEquals("2026年08月", ((TextView) afterNoTime.findViewById(R.id.time_text)).getText().toString());
    }

    @Test
    public void failedFirstLoadOffersARetry() throws Exception {
        TabsActivity tabs = TestSupport.launchToTabs();
        // The server stops after the tabs have loaded but before the events tab opens, so its
        // first request fails.
        server.stop();
        tabs.findViewById(R.id.radio_button1).performClick();
        ActivitiesActivityNew events = (ActivitiesActivityNew) tabs.getLocalActivityManager().getActivity("activity");
        TestSupport.await("the retry", () -> events.retryLayout.getVisibility() == View.VISIBLE);
        // A new server starts before the retry is pressed, so the second attempt succeeds;
        // reassigning server lets AppTest stop it.
        server = new BackendServer().begin();
        // The first Button under the retry layout is taken as the retry control.
        TestSupport.find(events.retryLayout, android.widget.Button.class, null).performClick();
        TestSupport.await("the list", () -> events.items.size() == 5);
        assertEquals(View.VISIBLE, events.listView.getVisibility());
    }

    @Test
    public void starKeepsAnEventOnlyWhenSignedIn() throws Exception {
        ActivitiesActivityNew events = eventsTab();
        TestSupport.await("the first page", () -> events.items.size() == 5);
        // Child 1 holds the row for items[0], as the IsKeep checks below rely on.
        View star = events.listView.getChildAt(1).findViewById(R.id.keepIcon);
        star.performClick();
        // Without a session the click only shows a toast, and IsKeep stays 0.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((Map) events.items.get(0)).get("IsKeep"));

        // signIn writes only the preferences, so the static session id is assigned here too.
        com.galneza.ty.common.util.UserSession.sessionId = TestSupport.signIn(server, 1);
        star.performClick();
        // IsKeep becomes 1 once the server accepts. The star is then looked up again because the
        // list may have rebound its rows.
        TestSupport.await("the keep", () -> Integer.valueOf(1).equals(((Map) events.items.get(0)).get("IsKeep")));
        shadowOf(Looper.getMainLooper()).idle();
        View redrawn = events.listView.getChildAt(1).findViewById(R.id.keepIcon);
        assertEquals(R.drawable.activity_keep_checked, shadowOf(redrawn.getBackground()).getCreatedFromResId());
    }

    @Test
    public void eventDetailShowsItsEntries() throws Exception {
        ActivitiesActivityNew events = eventsTab();
        TestSupport.await("the first page", () -> events.items.size() == 5);
        // The row's child index is its adapter position minus the first visible position.
        events.listView.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        events.listView.getChildAt(3 - events.listView.getFirstVisiblePosition())
                .findViewById(R.id.imageView).performClick();
        ActivitiesDetail detail = (ActivitiesDetail) TestSupport.next(events);
        // The detail opens for activity id 3, with fifteen entries on its first page.
        TestSupport.await("the entries", () -> detail.pageItems.size() == 15);
        assertEquals(3, detail.activityId);

        View content = detail.scrollView.getChildAt(0);
        // Half a second of looper time lets layout finish, so the content has a measured height to
        // scroll to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        detail.scrollView.scrollTo(0, content.getMeasuredHeight());
        // A move event at the bottom loads the next page, giving 17 entries.
        detail.scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 5, 0));
        TestSupport.await("more entries", () -> detail.pageItems.size() == 17);

        // After the refresh, five entries remain and isRefresh is cleared.
        new ActivitiesDetailRefreshListener(detail).onRefresh();
        TestSupport.await("the refresh", () -> detail.pageItems.size() == 5 && !detail.isRefresh);

        // Tapping the first entry's image starts ImagePagerActivity from the application context,
        // with index 0 and the five current entries.
        detail.lazyScroll.getChildAt(0).findViewById(R.id.image).performClick();
        Intent pager = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(0, pager.getIntExtra("image_index", -1));
        assertEquals(5, ((List) pager.getSerializableExtra("homeMoreNew")).size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        detail.scrollView.scrollTo(0, content.getMeasuredHeight());
        // Two move events at the bottom while one load is pending must still add only one page.
        // That gives ten entries, and the count is still ten after a further wait.
        detail.scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 5, 0));
        detail.scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 5, 0));
        TestSupport.await("the next entries", () -> detail.pageItems.size() == 10 && !detail.loading);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(10, detail.pageItems.size());
    }

    @Test
    public void olderEventsPullOfflineWithoutACopyClosesItsHeader() throws Exception {
        // The older events list is built directly, not through the tabs.
        ActivitiesActivity older = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        TestSupport.await("the list", () -> older.items.size() == 5);
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the zmty preferences removes any stored copy of the list, so the pull finds
        // neither a server nor a cache.
        RuntimeEnvironment.getApplication().getSharedPreferences("zmty", 0).edit().clear().commit();
        server.stop();
        pullByHand(older.listView);
        TestSupport.await("the offline answer", () -> "请联网获取数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, (int) ReflectionHelpers.getField(older.listView, "state"));
        // A failed offline pull leaves the five loaded items in place.
        assertEquals(5, older.items.size());
    }

    @Test
    public void olderEventsScreenLinksToDetailAndWorks() throws Exception {
        ActivitiesActivity older = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        TestSupport.await("the list", () -> older.items.size() == 5);
        View row = older.listView.getChildAt(2);
        // join_works starts WinWorksActivity with the action tag and the activity id 2 for this
        // row, whose win_works view is visible.
        row.findViewById(R.id.join_works).performClick();
        Intent works = shadowOf(older).getNextStartedActivity();
        assertEquals(WinWorksActivity.class.getName(), works.getComponent().getClassName());
        assertEquals("activitysActivity", works.getStringExtra("action"));
        assertEquals(2, works.getIntExtra("fk_activityID", 0));
        assertEquals(View.VISIBLE, row.findViewById(R.id.win_works).getVisibility());
        row.findViewById(R.id.activities_detail).performClick();
        assertEquals(HomeGameDetail.class.getName(),
                shadowOf(older).getNextStartedActivity().getComponent().getClassName());

        // The my-events button needs a session and only shows a toast without one.
        older.findViewById(R.id.activities_btn_my).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        com.galneza.ty.common.util.UserSession.sessionId = TestSupport.signIn(server, 1);
        // Once signed in, tapping the star keeps the event, shows a toast and switches the icon's
        // background to the yellow star drawable.
        row.findViewById(R.id.iv_activities_click).performClick();
        TestSupport.await("the keep", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ico_star_yellow,
                shadowOf(row.findViewById(R.id.iv_activities_click).getBackground()).getCreatedFromResId());
    }
}
