/*
 * Covers app start-up against the per-test server. It checks the first-run guide pager leading to
 * the tabs, later runs going straight from the splash to the home tab, and leaving the splash
 * early. It also checks what start-up shows when loading fails, with or without a stored copy of
 * the home data. The isfirstNew flag in the LogoActivity preferences file chooses between the
 * guide and the direct path.
 */
package com.galneza.ty.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galneza.ty.AppTest;
import com.galneza.ty.R;
import com.galneza.ty.TestSupport;
import com.galneza.ty.view.more.TabsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;


/** The app's start: splash, first-run guide, home data, main tabs. */
public class StartTest extends AppTest {


    @Test
    public void firstRunGoesThroughTheGuideToTheHomeTab() throws Exception {
        LogoActivity logo = TestSupport.launch();
        // Advances the looper two seconds so the splash's posted steps run before the guide is
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = logo.getWindow().getDecorView();
        ViewPager pager = TestSupport.find(root, ViewPager.class, null);
        // The guide has three pages, and its start button stays invisible until the last page,
        // index 2, is current.
        assertEquals(3, pager.getAdapter().getCount());
        Button start = TestSupport.find(root, Button.class, "开始体验");
        assertEquals(View.INVISIBLE, start.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        TabsActivity tabs = (TabsActivity) TestSupport.next(logo);
        // The tabs open on the home tab, showing the title and the three pager items from the
        // server's home data.
        assertEquals("home", tabs.getTabHost().getCurrentTabTag());
        Activity home = tabs.getLocalActivityManager().getActivity("home");
        assertEquals("城市晨光摄影赛开幕", ((TextView) home.findViewById(R.id.title_text)).getText().toString());
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void laterRunSkipsTheGuide() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("LogoActivity", 0).edit()
                .putBoolean("isfirstNew", false).commit();
        LogoActivity left = TestSupport.launch();
        // Backing out of the splash must stop it before it does anything. No request reaches the
        // server and no activity starts, even after three seconds of looper time plus half a
        // second of real time for background threads.
        left.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.log.isEmpty());
        assertNull(shadowOf(left).getNextStartedActivity());

        LogoActivity logo = TestSupport.launch();
        TabsActivity tabs = (TabsActivity) TestSupport.next(logo);
        assertEquals("home", tabs.getTabHost().getCurrentTabTag());
        // The application keeps open activities in a list field, and the splash must no longer be
        // in it once the tabs start.
        List open = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "activities");
        assertFalse(open.contains(logo));

        // A tabindex extra of 4 opens the tabs on the more tab.
        TabsActivity onMore = Robolectric.buildActivity(TabsActivity.class,
                new Intent(tabs.getIntent()).putExtra("tabindex", 4)).setup().get();
        assertEquals("more", onMore.getTabHost().getCurrentTabTag());
    }

    @Test
    public void failedLoadOpensTheCachedHome() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("LogoActivity", 0).edit()
                .putBoolean("isfirstNew", false).commit();
        // The first launch, with the server up, stores the home data. The second launch, with the
        // server stopped, still opens the tabs with the same title from that copy.
        TestSupport.next(TestSupport.launch());
        server.stop();
        TabsActivity tabs = (TabsActivity) TestSupport.next(TestSupport.launch());
        Activity home = tabs.getLocalActivityManager().getActivity("home");
        assertEquals("城市晨光摄影赛开幕", ((TextView) home.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void failedLoadWithoutCacheStaysOnTheSplash() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("LogoActivity", 0).edit()
                .putBoolean("isfirstNew", false).commit();
        // With no server and no stored home data, the splash shows a toast and starts no other
        // activity.
        server.stop();
        LogoActivity logo = TestSupport.launch();
        TestSupport.await("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络不好，请设置", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(logo).peekNextStartedActivity());
    }
}
