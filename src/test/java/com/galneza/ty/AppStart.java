/*
 * Boots the app under Robolectric and follows it screen by screen: each explicit intent the
 * current top activity starts is built with open, and that activity becomes the new top. A
 * wall-clock quiet timer, reset by every new screen and by the single guide tap-through, ends the
 * loop after three seconds without either. The final top activity's decor view is then drawn into
 * an ARGB_8888 bitmap and written as PNG before the backend stops.
 */
package com.galneza.ty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import stubserver.BackendServer;

/**
 * Starts the app as a device would (README): the backend stand-in, then the manifest's launcher
 * activity from its intent; it runs the main looper and opens each screen that the app starts
 * until the app rests, going through the first-run guide as a user would, then prints the screen
 * on top and saves it as target/screen.png.
 */
@RunWith(AppTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer().begin();
        TestSupport.hostTabActivities();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // The first match is taken, so the test throws if the package has no launcher activity.
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity top = open(launcher);
        boolean guided = false;
        long quietSince = System.currentTimeMillis();
        // quietSince is reset whenever a screen opens or the guide is used, so the loop ends only
        // after 3000 ms of real time with neither.
        while (System.currentTimeMillis() - quietSince < 3000) {
            // Runs main-looper tasks that fall due within the next 100 ms of simulated time, so
            // delayed messages fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(top).getNextStartedActivity();
            Button start = TestSupport.find(top.getWindow().getDecorView(), Button.class, "开始体验");
            if (next != null) {
                top = open(next);
                quietSince = System.currentTimeMillis();
            } else if (start != null && !guided) {
                ViewPager guide = TestSupport.find(top.getWindow().getDecorView(), ViewPager.class, null);
                // Pages to the last guide page before clicking, as a user would have to.
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                start.performClick();
                guided = true;
                quietSince = System.currentTimeMillis();
            } else {
                // A short real sleep lets work on other threads move on before the next idle.
                Thread.sleep(20);
            }
        }
        System.out.println("On screen: " + top.getClass().getName());
        View decor = top.getWindow().getDecorView();
        // Uses the decor view's laid-out size, and draw renders the whole view tree onto the
        // bitmap.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
        server.stop();
    }

    private static Activity open(Intent intent) throws Exception {
        // Class.forName needs an explicit intent with a component set.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup drives the activity through create, start, post-create, resume and visible, so it
        // is laid out and ready to draw.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
