/*
 * Covers the profile editor, reached by signing in from the my tab and tapping the avatar in the
 * user's space. Each editable row opens ChangeUserEdit. Because Robolectric does not run the
 * started activity and return its result on its own, the tests pass the editor's result code and
 * intent to profile.onActivityResult, using the request code that row uses. The avatar flow goes
 * from album pick to Crop_Image to a saved file. Saving sends the changes to the stub, finishes
 * with a UserInfoModel result, and that result is delivered to the space so its header updates.
 */
package com.galneza.ty.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.galneza.ty.AppTest;
import com.galneza.ty.R;
import com.galneza.ty.TestSupport;
import com.galneza.ty.view.LoginActivity;
import com.galneza.ty.view.model.UserInfoModel;
import com.galneza.ty.view.more.TabsActivity;
import com.galneza.ty.view.my.MyActivity;
import com.galneza.ty.view.paipai.Crop_Image;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.BackendServer;

/** The profile screen, opened from the user's space after a sign-in. */
public class ProfileTest extends AppTest {

    /**
     * Kept so the save test can deliver the profile's result back to the space.
     */
    private MyActivity space;
    private ChangeUserDataActivity profile;

    @Before
    public void openProfile() throws Exception {
        // Signs in the stub's user 1, whose stored nickname, sex and signature
        // profileShowsTheStoredUser expects.
        space = TestSupport.signInFromMyTab();
        space.findViewById(R.id.avatarImage).performClick();
        profile = (ChangeUserDataActivity) TestSupport.next(space);
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    /** Opens an editor row and hands its answer back, as the system does. */
    private ChangeUserEdit edit(int row) throws Exception {
        profile.findViewById(row).performClick();
        return (ChangeUserEdit) TestSupport.next(profile);
    }

    @Test
    public void profileShowsTheStoredUser() throws Exception {
        assertEquals("晋阳摄影", text(R.id.user_nickname_info_nicheng));
        assertEquals("男", text(R.id.user_sex_info_xinbie));
        assertEquals("拍下城市的每一天", text(R.id.user_mark_info_mark));
        TestSupport.await("the avatar", () -> ((android.widget.ImageView) profile
                .findViewById(R.id.user_information_head)).getDrawable() != null);
    }

    @Test
    public void editorsBringTheNewValuesBack() throws Exception {
        ChangeUserEdit sex = edit(R.id.user_sex_info);
        sex.findViewById(R.id.changeToFemale).performClick();
        // The sex row is answered with request code 1; the nickname row below uses 3.
        profile.onActivityResult(1, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        assertEquals("女", text(R.id.user_sex_info_xinbie));
        sex = edit(R.id.user_sex_info);
        sex.findViewById(R.id.changeToMale).performClick();
        profile.onActivityResult(1, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        assertEquals("男", text(R.id.user_sex_info_xinbie));
        sex = edit(R.id.user_sex_info);
        // Going back without choosing must return a result that leaves the shown sex unchanged.
        sex.goBack(null);
        profile.onActivityResult(1, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        assertEquals("男", text(R.id.user_sex_info_xinbie));

        ChangeUserEdit nick = edit(R.id.user_nickname_info);
        assertEquals("晋阳摄影", ((EditText) nick.findViewById(R.id.changeInfoEdit)).getText().toString());
        ((EditText) nick.findViewById(R.id.changeInfoEdit)).setText("汾河晨跑");
        // For a text row, goBack returns the edited text as the result, and the profile row shows
        // it.
        nick.goBack(null);
        profile.onActivityResult(3, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("汾河晨跑", text(R.id.user_nickname_info_nicheng));

        profile.findViewById(R.id.user_mark_info).performClick();
        ActivityController<ChangeUserEdit> mark = Robolectric.buildActivity(ChangeUserEdit.class,
                shadowOf(profile).getNextStartedActivity()).setup();
        ((EditText) mark.get().findViewById(R.id.changeInfoEdit)).setText("夜里也拍");
        // recreate destroys and rebuilds the editor as a configuration change would, and the typed
        // text must survive that.
        mark.recreate();
        assertEquals("夜里也拍", ((EditText) mark.get().findViewById(R.id.changeInfoEdit)).getText().toString());
    }

    @Test
    public void newAvatarIsCroppedFromTheAlbum() throws Exception {
        File photo = new File(profile.getCacheDir(), "album.png");
        // A 400x300 picture is not square, so the cropper's output having equal sides proves it
        // squared the image.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        profile.findViewById(R.id.user_information_head).performClick();
        // Item 1 of the chooser is the album, and it must start an ACTION_GET_CONTENT picker for a
        // result.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(profile).getNextStartedActivityForResult().intent.getAction());
        // 1016 is the album request code. A media URI that does not resolve to a file must not
        // produce a crop request carrying a "url" extra.
        profile.onActivityResult(1016, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/99")));
        assertNull(shadowOf(profile).getNextStartedActivityForResult().intent.getStringExtra("url"));
        // A file URI does lead to a crop request, which is read next and used to build Crop_Image.
        profile.onActivityResult(1016, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        Crop_Image cropper = Robolectric.buildActivity(Crop_Image.class, crop).setup().get();
        // onCrop puts the cropped image as encoded bytes in the "data" extra of its result.
        cropper.onCrop(null);
        byte[] bytes = shadowOf(cropper).getResultIntent().getByteArrayExtra("data");
        Bitmap square = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(square.getWidth(), square.getHeight());
        // 1017 is the crop request code. Handling it sets the private avatarChanged flag and
        // writes avatarFile at 160x160, and both are read through ReflectionHelpers.
        profile.onActivityResult(1017, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertTrue((Boolean) ReflectionHelpers.getField(profile, "avatarChanged"));
        File avatar = ReflectionHelpers.getField(profile, "avatarFile");
        Bitmap saved = BitmapFactory.decodeFile(avatar.getPath());
        assertEquals(160, saved.getWidth());
        assertEquals(160, saved.getHeight());
    }

    @Test
    public void saveSendsTheChangesAndTheSpaceShowsThem() throws Exception {
        ((TextView) profile.findViewById(R.id.user_nickname_info_nicheng)).setText("");
        profile.findViewById(R.id.button_username_save).performClick();
        assertEquals("请输入1-8位的昵称", ShadowToast.getTextOfLatestToast());

        ((TextView) profile.findViewById(R.id.user_nickname_info_nicheng)).setText("汾河晨跑");
        profile.findViewById(R.id.button_username_save).performClick();
        TestSupport.await("the save", profile::isFinishing);
        // server.user(1) reads the stub's stored record, which shows the change reached the
        // backend.
        assertEquals("汾河晨跑", server.user(1).getString("User_nicheng"));
        UserInfoModel saved = (UserInfoModel) shadowOf(profile).getResultIntent().getSerializableExtra("UserInfoModel");
        assertEquals("汾河晨跑", saved.getNickname());
        // receiveResult delivers the profile's result to the space as if it had been started for
        // that result.
        shadowOf(space).receiveResult(new Intent(space, ChangeUserDataActivity.class),
                shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        TestSupport.await("the header", () -> "汾河晨跑".equals(
                ((TextView) space.findViewById(R.id.nameText)).getText().toString()));
    }
}
