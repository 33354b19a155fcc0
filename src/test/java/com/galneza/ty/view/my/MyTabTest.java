/*
 * Drives the my tab's own-space screen, MyActivityNew, under Robolectric against the backend that
 * AppTest holds as server, and checks both what each action shows and what it changes on that
 * backend. Most tests start from ownSpace. It signs user 1 in, seeds the preferences the screen
 * reads, opens the tabs, switches to the my tab and waits for the first diary page. Loads finish
 * asynchronously, so each test drives clicks, touches or activity results on the main looper and
 * then polls with TestSupport.await until the screen's public fields settle. Two tests build
 * MyActivityNew directly: once with no user and once with another user's model.
 */
package com.galneza.ty.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.ty.AppTest;
import com.galneza.ty.R;
import com.galneza.ty.TestSupport;
import com.galneza.ty.view.model.UserInfoModel;
import com.galneza.ty.view.more.TabsActivity;
import com.galneza.ty.view.paipai.Crop_Image;
import com.velbetix.image.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;


/** The user's own space in the my tab, its lists, background, delete, and another user's space. */
public class MyTabTest extends AppTest {


    /**
     * Returns the my tab's activity with user 1 signed in and the first diary page loaded. Every
     * test that calls it therefore starts with pageState 2 and at least one row in items.
     */
    private MyActivityNew ownSpace() throws Exception {
        com.galneza.ty.TestSupport.signIn(server, 1);
        // The stored user lives in the "zmty" preferences file in private mode (0). It is written
        // and committed before the tabs launch, so the values are already there when the my tab
        // builds its header.
        android.content.SharedPreferences.Editor user = org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("zmty", 0).edit();
        user.putString("User_Mark", "拍下城市的每一天").putInt("User_Sex", 1)
                .putString("User_beijingBreviaryImg", "bg1.png").putString("User_touxiangBreviaryImg", "avatar1.png").commit();
        TabsActivity tabs = TestSupport.launchToTabs();
        // Clicking radio_button3 switches the tab host to the my tab. Idling the main looper lets
        // the child activity be created before it is looked up under the id "my".
        tabs.findViewById(R.id.radio_button3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyActivityNew space = (MyActivityNew) tabs.getLocalActivityManager().getActivity("my");
        // The await holds until items has at least one row and allLoaded is false, so later
        // assertions never see an empty list.
        TestSupport.await("the diary", () -> space.items.size() > 0 && !space.allLoaded);
        return space;
    }

    @Test
    public void ownSpaceShowsTheStoredUser() throws Exception {
        MyActivityNew space = ownSpace();
        assertEquals("拍下城市的每一天", space.remarkText.getText().toString());
        // User_Sex 1, seeded in ownSpace, is expected to give the boy drawable as the sex icon's
        // background.
        assertEquals(R.drawable.boy, shadowOf(space.sexIcon.getBackground()).getCreatedFromResId());
        // 2 is the same pageState that the qzone tab click leads to in
        // tabsShowTheirOwnRowsAndPage, so the own space opens on the diary.
        assertEquals(2, space.pageState);
        assertTrue(MyActivityNew.loggedIn);
        assertEquals("评论", ((TextView) space.headerView.findViewById(R.id.btn_my_comment)).getText().toString());
        // In the own space, the first back press only shows a toast and keeps the activity. In
        // PicturesTest, a space opened for another user finishes on back instead.
        space.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(space.isFinishing());
    }

    @Test
    public void tabsShowTheirOwnRowsAndPage() throws Exception {
        MyActivityNew space = ownSpace();
        space.tabGroupInner.findViewById(R.id.btn_my_ac_join).performClick();
        // The join tab sets pageState to 0 and replaces the diary rows with three event rows from
        // the server.
        TestSupport.await("the events", () -> space.pageState == 0 && !space.allLoaded && space.items.size() == 3);
        assertEquals("城市晨光", ((Map) space.items.get(0)).get("Activity_Title"));
        // A null convertView makes the adapter inflate a new row, so withPicture is a row that
        // loaded a picture.
        View withPicture = space.joinedAdapter.getView(0, null, space.listView);
        ((Map) space.items.get(1)).put("Activity_BreviaryImg", "");
        // Row 1's image key is blanked and the picture row is passed back as convertView. The
        // recycled ImageView must then end up with no drawable rather than keep row 0's picture.
        View reused = space.joinedAdapter.getView(1, withPicture, space.listView);
        assertNull(((ImageView) reused.findViewById(R.id.image)).getDrawable());
        // Clicking the list's last child asks for the next page, so items grows from 3 to 6.
        space.listView.getChildAt(space.listView.getChildCount() - 1).performClick();
        TestSupport.await("the next page", () -> space.items.size() == 6 && !space.allLoaded);

        space.tabGroupInner.findViewById(R.id.btn_my_goodpic).performClick();
        // The praised tab has nothing on the server for user 1, so the test only waits for the
        // empty toast.
        TestSupport.await("the praised tab", () -> "没有信息".equals(ShadowToast.getTextOfLatestToast()));

        space.tabGroupInner.findViewById(R.id.btn_my_qzone).performClick();
        TestSupport.await("the diary", () -> space.pageState == 2 && !space.allLoaded && space.items.size() == 3);
        // Switching back to the diary reloads it from its first page. The first row carries the
        // newest date for user 1.
        assertEquals("2026-12-02", ((Map) space.items.get(0)).get("Date"));
        View row = space.listView.getChildAt(0);
        GridView grid = (GridView) row.findViewById(R.id.image_grid);
        // The row's GridView lays out its cells only after the looper runs, so getChildAt(0) would
        // be null without this idle.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).findViewById(R.id.iv_my_pic_item_gridview_item).performClick();
        assertEquals(ImagePagerActivity.class.getName(),
                shadowOf(space).getNextStartedActivity().getComponent().getClassName());

        // Scrolling far past the header makes the sticky copy of the tab bar visible.
        space.scrollView.scrollTo(0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, space.stickyTabBar.getVisibility());
    }

    @Test
    public void aCancelledTouchLeavesTheNextPullItsOwnStart() throws Exception {
        MyActivityNew space = ownSpace();
        // The pull only starts from the top of the scroll view, so it is scrolled to 0 and the
        // looper idled first.
        space.scrollView.scrollTo(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // In a worked trace, the first press at y 100 is cancelled and a new press at 400 moves to
        // 406. Measured from 400, the 6 px move must leave the header padding at 2 − headerHeight.
        // A start left at 100 would make the move 306 px, and the padding would not come out at
        // that value.
        int[][] touches = {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_CANCEL, 100},
                {MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 406}};
        for (int[] touch : touches) {
            // The events go straight to onTouchEvent with x fixed at 10, bypassing dispatch and
            // interception.
            space.scrollView.onTouchEvent(MotionEvent.obtain(0, 0, touch[0], 10, touch[1], 0));
        }
        // headerView and headerHeight are private fields of the scroll view, so they are read by
        // reflection.
        View header = ReflectionHelpers.getField(space.scrollView, "headerView");
        assertEquals(2 - (int) ReflectionHelpers.getField(space.scrollView, "headerHeight"), header.getPaddingTop());
    }

    @Test
    public void myTabOpenedSignedOutWithoutAUserStillOpens() throws Exception {
        // The activity is built with no sign-in and no extras, so it has neither a session nor a
        // UserInfoModel.
        MyActivityNew tab = Robolectric.buildActivity(MyActivityNew.class).setup().get();
        assertFalse(MyActivityNew.loggedIn);
        // The exit button stays hidden here. In PicturesTest it shows when the screen is opened
        // for another user.
        assertEquals(View.GONE, tab.findViewById(R.id.btn_exit).getVisibility());
    }

    @Test
    public void backgroundIsCroppedUploadedAndShown() throws Exception {
        MyActivityNew space = ownSpace();
        // A 300×300 PNG in the cache dir gives the album result a real file for the crop step to
        // decode.
        File photo = new File(space.getCacheDir(), "wall.png");
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        space.onBgChange(null);
        // Item 1 of the chooser dialog is the album entry. Clicking it starts an activity for
        // result, which is taken from the shadow next.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent album = shadowOf((Activity) space).getNextStartedActivityForResult().intent;
        // The album answers with a file uri. The screen reacts by starting Crop_Image for result
        // with its own intent.
        shadowOf((Activity) space).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf((Activity) space).getNextStartedActivityForResult().intent;
        // Crop_Image is built from the crop intent the screen produced. Its result is fed back
        // under that same intent so the request code matches.
        Crop_Image cropper = Robolectric.buildActivity(Crop_Image.class, crop).setup().get();
        cropper.onCrop(null);
        shadowOf((Activity) space).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        TestSupport.await("the upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the new background under a .jpg name. The screen must copy the same
        // name into the "zmty" preferences, and it must stay on the diary page.
        String background = server.user(1).getString("User_beijingBreviaryImg");
        assertTrue(background.endsWith(".jpg"));
        assertEquals(background, space.getSharedPreferences("zmty", 0).getString("User_beijingBreviaryImg", ""));
        assertEquals(2, space.pageState);
    }

    @Test
    public void longPressDeletesAPicture() throws Exception {
        MyActivityNew space = ownSpace();
        // The count is read before the delete so the drop by exactly one can be checked.
        int before = server.pictureCount();
        View row = space.listView.getChildAt(0);
        GridView grid = (GridView) row.findViewById(R.id.image_grid);
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).findViewById(R.id.iv_my_pic_item_gridview_item).performLongClick();
        // A long press opens a PopupWindow, and clicking its content view confirms the delete.
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.performClick();
        TestSupport.await("the delete", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 1, server.pictureCount());
        // After the delete the diary reloads. The test waits until allLoaded and needsClear are
        // both false again.
        TestSupport.await("the reload", () -> !space.allLoaded && !space.needsClear);
    }

    @Test
    public void anotherUsersSpaceShowsTheirDataWithoutEditing() throws Exception {
        // The model carries only id, nickname, signature and sex. The screen is expected to fetch
        // the rest for user 2.
        UserInfoModel other = new UserInfoModel();
        other.setUserId(2);
        other.setNickname("汾河边");
        other.setSignature("喜欢老街");
        other.setSex(0);
        MyActivityNew space = Robolectric.buildActivity(MyActivityNew.class,
                new Intent().putExtra("UserInfoModel", other)).setup().get();
        // The title is the nickname followed by a fixed suffix.
        assertEquals("汾河边的空间", space.spaceTitle.getText().toString());
        assertFalse(MyActivityNew.loggedIn);
        TestSupport.await("the diary", () -> space.items.size() > 0 && !space.allLoaded);
        // The first row's date differs from user 1's own diary, showing that the rows came from
        // user 2's data.
        assertEquals("2026-11-05", ((Map) space.items.get(0)).get("Date"));
    }
}
