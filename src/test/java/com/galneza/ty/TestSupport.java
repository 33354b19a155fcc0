/*
 * Static helpers that drive the app through Robolectric's paused main looper. They launch the
 * splash screen, follow each started activity into a newly built one, and poll conditions with a
 * timeout while background threads work. They also write sign-in state into shared preferences and
 * reset static fields between tests. freshProcess must run before any launch, so each test starts
 * from cleared statics with the feature-flag override in place. signInFromMyTab chains
 * launchToTabs, next and await to reach the timeline screen as user 1.
 */
package com.galneza.ty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import com.galneza.ty.application.BeatifulCityApplication;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.TaskRunner;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.view.LoginActivity;
import com.galneza.ty.view.LogoActivity;
import com.galneza.ty.view.my.MyActivity;
import com.galneza.ty.view.more.MoreBaseActivity;
import com.galneza.ty.view.more.TabsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import stubserver.BackendServer;

/** Runs the main looper while the app's background work goes on. */
public final class TestSupport {

    /**
     * Lets TabActivity start its tabs' activities under Robolectric: with the SDK-sandbox
     * activity flag on, ActivityThread asks a system context that the host does not have.
     */
    public static void hostTabActivities() {
        // Built over the default implementation, and only the sandbox-context flag is set here.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        // Replaces the static instance that Flags reads, so the override holds from now on.
        // freshProcess applies it again in every test.
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
    }

    /** Clears what the app keeps in static fields between runs, as a new process would. */
    public static void freshProcess() {
        // Clears the static CommonUtils.sp field so nothing from an earlier test carries over.
        ReflectionHelpers.setStaticField(CommonUtils.class, "sp", null);
        // Resets the static session id; tests that need a session assign the value returned by
        // signIn.
        UserSession.sessionId = "";
        // Restores the starting values of the remaining static flags. RequestPipelineTest, which
        // skips this method, sets TaskRunner.loading to false itself.
        TaskRunner.loading = true;
        MoreBaseActivity.reloadNeeded = false;
        BeatifulCityApplication.userLeftApp = false;
        hostTabActivities();
    }

    /** Keeps a signed-in session for the user, where the app keeps it after a sign-in. */
    public static String signIn(BackendServer server, int userId) {
        // The server issues the session id. It is committed synchronously, under the keys
        // sessionid and User_ID, to the preferences file named by CommonUtils.PREFS_NAME, so
        // screens read a signed-in user without passing the login screen. This method does not
        // touch UserSession.sessionId, so callers assign the returned id there themselves.
        String sid = server.openSession(userId);
        RuntimeEnvironment.getApplication().getSharedPreferences(CommonUtils.PREFS_NAME, 0).edit()
                .putString("sessionid", sid).putInt("User_ID", userId).commit();
        return sid;
    }

    /** The my tab → sign-in as user 1 → the timeline space, its header shown. */
    public static MyActivity signInFromMyTab() throws Exception {
        TabsActivity tabs = launchToTabs();
        // With no session, opening radio_button3 starts LoginActivity, which next then builds.
        tabs.findViewById(R.id.radio_button3).performClick();
        LoginActivity login = (LoginActivity) next(tabs);
        ((EditText) login.findViewById(R.id.login_user_name_edittext)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_user_password_edittext)).setText("123456");
        // The fixed phone number and password must match an account the server accepts as user 1.
        login.findViewById(R.id.userCenter_login_button).performClick();
        MyActivity space = (MyActivity) next(login);
        // MyActivity builds its header after its own request returns, so the looper runs until
        // avatarImage exists.
        await("the space header", () -> space.findViewById(R.id.avatarImage) != null);
        return space;
    }

    /** Launches the app from its launcher intent. */
    public static LogoActivity launch() {
        // An explicit launcher intent gives LogoActivity ACTION_MAIN and the launcher category, as
        // a real launch would. setup() runs create, start, resume and the first layout.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LogoActivity.class.getName());
        return Robolectric.buildActivity(LogoActivity.class, main).setup().get();
    }

    /** A later run of the app (guide seen) up to its main tabs. */
    public static TabsActivity launchToTabs() throws Exception {
        // Setting isfirstNew to false in LogoActivity's preferences skips the first-run guide
        // pager, so the splash goes straight to the tabs.
        RuntimeEnvironment.getApplication().getSharedPreferences("LogoActivity", 0).edit()
                .putBoolean("isfirstNew", false).commit();
        return (TabsActivity) next(launch());
    }

    /** Runs the looper until the activity starts another, and opens that one. */
    public static Activity next(Activity from) throws Exception {
        // Only peeks while waiting. getNextStartedActivity then removes the intent, so a later
        // call sees the following start.
        await("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The activity is built from the class named in the intent and receives that same intent,
        // so its extras arrive. This needs an explicit component.
        Activity started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Runs whatever the new activity posted during startup before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /**
     * Polls for up to 15 seconds. Each round advances the main looper's clock by 50 ms so posted
     * and delayed messages run, then sleeps 10 ms of real time so background threads can post
     * replies. The condition runs on the test thread. On timeout it throws an AssertionError that
     * names what was awaited.
     */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The first view under root of the given class (or a subclass), showing the given text if any. */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        // Depth-first, root before children, children in index order, so the first match in layout
        // order wins. When text is given, only TextView subclasses such as Button can match, and
        // contentEquals also compares styled text.
        if (type.isInstance(root) && (text == null
                || (root instanceof TextView && text.contentEquals(((TextView) root).getText())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under root matches.
        return null;
    }
}
