/*
 * Drives the home tab of the running app, reached through TestSupport.launchToTabs, and checks it
 * against the stub backend's canned home reply. It covers the news pager's title and page dots,
 * the event gallery, the news page in a web view, and the event detail screen with its join flow.
 * Each test starts from a freshly opened home activity looked up by its tab tag. Clicks are
 * followed into the next started activity with TestSupport.next, and asynchronous loads are polled
 * with TestSupport.await.
 */
package com.galneza.ty.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.galneza.ty.AppTest;
import com.galneza.ty.R;
import com.galneza.ty.TestSupport;
import com.galneza.ty.view.paipai.PaipaiUpload;
import com.velbetix.image.DetailWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The home tab and what it opens, from the app's start. */
public class HomeTest extends AppTest {

    /**
     * Set anew by openHome before every test, so no test sees the home screen another test
     * changed.
     */
    private HomeActivityNew home;

    @Before
    public void openHome() throws Exception {
        // The tabs host embeds each tab as a child activity, so home is fetched from its
        // LocalActivityManager under the "home" tag rather than being started directly.
        home = (HomeActivityNew) TestSupport.launchToTabs().getLocalActivityManager().getActivity("home");
    }

    @Test
    public void newsPagerAndEventGalleryFollowTheHomeReply() throws Exception {
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        // Moving to page 1 must update the shared title text and swap the dot drawables: dot 1
        // becomes the enabled image and dot 0 the disabled one.
        pager.setCurrentItem(1);
        assertEquals("老街记忆获奖名单", ((TextView) home.findViewById(R.id.title_text)).getText().toString());
        assertEquals(R.drawable.dot_home_enabled, shadowOf(home.dots[1].getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.dot_home_disabled, shadowOf(home.dots[0].getDrawable()).getCreatedFromResId());

        RoundedTextImageView[] events = home.galleryAdapter.getViews();
        // Seven gallery views are expected, one per event in the stub's reply.
        assertEquals(7, events.length);
        home.gallery.setSelection(2);
        // Both the selection and the picture loading are asynchronous, so they are polled rather
        // than asserted right after setSelection.
        TestSupport.await("the selection", () -> home.selectedIndex == 2);
        TestSupport.await("the event pictures", () -> events[2].getDrawable() != null);
    }

    @Test
    public void newsPageOpensInTheWebView() throws Exception {
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        ((android.view.View) ((NewsPagerAdapter) pager.getAdapter()).newsViews.get(0)).performClick();
        DetailWebActivity page = (DetailWebActivity) TestSupport.next(home);
        assertEquals("城市晨光摄影赛开幕", ((TextView) page.findViewById(R.id.title)).getText().toString());
        WebView web = (WebView) page.findViewById(R.id.news);
        // Only the path suffix is checked, because the host and port belong to the stub server.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/news/page/1"));
    }

    @Test
    public void eventDetailShowsTheEventAndTakesPart() throws Exception {
        // Item 0 is an open event, while closedEventCannotBeJoined uses item 1, which is closed.
        home.gallery.performItemClick(home.galleryAdapter.getViews()[0], 0, 0);
        HomeGameDetail detail = (HomeGameDetail) TestSupport.next(home);
        // The buy button becomes enabled only once the detail has loaded, so waiting on it also
        // waits for the texts checked below.
        TestSupport.await("the detail", () -> detail.buyButton.isEnabled());
        assertEquals("城市晨光", ((TextView) detail.findViewById(R.id.home_list_title)).getText().toString());
        assertEquals("迎泽公园", ((TextView) detail.findViewById(R.id.ticket_location)).getText().toString());
        assertEquals("2026-12-01 09:00:00 到 2026-12-31 18:00:00",
                ((TextView) detail.findViewById(R.id.ticket_time)).getText().toString());

        detail.btnOnclick(detail.buyButton);
        // Picking this dialog option must start PaipaiUpload with event id 1 and level id 6, and
        // must dismiss the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_wechat).performClick();
        Intent upload = shadowOf(detail).getNextStartedActivity();
        assertEquals(PaipaiUpload.class.getName(), upload.getComponent().getClassName());
        assertEquals(1, upload.getIntExtra("Activity_ID", 0));
        assertEquals(6, upload.getIntExtra("fk_levelID", 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // There is no assertion here, so the test only fails if sharing with a null view throws.
        detail.onBtnShare(null);
    }

    @Test
    public void closedEventCannotBeJoined() throws Exception {
        home.gallery.performItemClick(home.galleryAdapter.getViews()[1], 1, 1);
        HomeGameDetail detail = (HomeGameDetail) TestSupport.next(home);
        // The wait is on the title rather than the button, because the button stays disabled for a
        // closed event.
        TestSupport.await("the detail", () -> ((TextView) detail.findViewById(R.id.home_list_title)).length() > 0);
        assertEquals("老街记忆", ((TextView) detail.findViewById(R.id.home_list_title)).getText().toString());
        assertFalse(((Button) detail.findViewById(R.id.buy)).isEnabled());
    }
}
