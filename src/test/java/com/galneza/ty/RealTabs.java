/*
 * Holds empty shadow classes for the tab framework. Each @Implements names a framework class but
 * declares no shadow methods, so the real ActivityGroup, TabActivity, TabHost and TabSpec code
 * runs instead of Robolectric's default shadows.
 */
package com.galneza.ty;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Shadows that replace Robolectric's TabActivity and TabHost stand-ins with nothing, so that the
 * real classes run and the tabs' activities start (robolectric.properties names them).
 */
public final class RealTabs {

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /**
     * TabSpec is a plain object rather than a view or activity, so this shadow extends nothing.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
