/*
 * Covers the camera tab's route into PaipaiUpload, picking gallery photos through GallayActivity
 * under the nine-photo cap, and sending an upload to an event. DeviceImages answers for
 * MediaStore's authority: installDeviceImages registers it before each test with an empty path
 * list. Its query returns those paths in the DATA column, and its call hands back a file uri for
 * the path it is given. photo() writes small JPEGs so that every path points at a decodable file,
 * and fromCamera plays the host camera by writing the photo to the output uri the capture intent
 * names.
 */
package com.galneza.ty.view.paipai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.galneza.ty.AppTest;
import com.galneza.ty.R;
import com.galneza.ty.TestSupport;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.view.LoginActivity;
import com.galneza.ty.view.gallery.GallayActivity;
import com.galneza.ty.view.home.CloseButtonImageView;
import com.galneza.ty.view.home.OnCloseListener;
import com.galneza.ty.view.more.MoreBaseActivity;
import com.galneza.ty.view.more.TabsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The camera tab, choosing photos and uploading them to an event. */
public class TakingPartTest extends AppTest {

    /** The device's image library: MediaStore's answers to the picker and to the file scan. */
    public static class DeviceImages extends ContentProvider {
        /**
         * The list is static so tests can fill it while the registered provider instance reads it.
         * It is cleared before each test so that paths never carry over between tests.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The uri, projection, selection and sort order are all ignored. Every query gets one DATA
         * row per path, in the order the paths were added, and an empty cursor when none were
         * added.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        /**
         * The method and extras are ignored. The returned bundle carries, under EXTRA_STREAM, the
         * file uri of whatever path arrives as arg.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not handled: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    @Before
    public void installDeviceImages() {
        DeviceImages.paths.clear();
        // Registering under MediaStore.AUTHORITY sends the app's content resolver queries against
        // MediaStore uris to DeviceImages.
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
    }

    private static String photo(File file, int color) throws Exception {
        // The camera's output path may name a directory that does not exist yet, so the parents
        // are created first.
        file.getParentFile().mkdirs();
        // Each photo is an 80×60 bitmap filled with one colour and saved as JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** The camera tab: the host's camera writes its photo where the intent asks. */
    private PaipaiUpload fromCamera() throws Exception {
        TabsActivity tabs = TestSupport.launchToTabs();
        tabs.findViewById(R.id.radio_button2).performClick();
        // Clicking the camera tab starts an ACTION_IMAGE_CAPTURE intent for result on the tabs
        // activity.
        Intent camera = shadowOf((Activity) tabs).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written to the path of the EXTRA_OUTPUT uri, just as a camera would before
        // returning.
        photo(new File(output.getPath()), Color.RED);
        // The result carries null data, because the photo is found at the output uri rather than
        // in the result.
        shadowOf((Activity) tabs).receiveResult(camera, Activity.RESULT_OK, null);
        // TestSupport.next yields the activity that the tabs started after the capture, which is
        // the upload screen.
        return (PaipaiUpload) TestSupport.next(tabs);
    }

    @Test
    public void cameraTabOpensTheUploadWithThePhoto() throws Exception {
        PaipaiUpload upload = fromCamera();
        assertEquals(1, upload.imagePaths.size());
        assertTrue(((String) upload.imagePaths.get(0)).endsWith("temp.jpg"));
        // With one photo the grid shows two cells: the photo plus one more cell, the one
        // photosAreChosenFromTheGalleryAndNineKept taps to open the picker.
        assertEquals(2, ((GridView) upload.findViewById(R.id.photo_upload_gridview)).getAdapter().getCount());
    }

    @Test
    public void photosAreChosenFromTheGalleryAndNineKept() throws Exception {
        PaipaiUpload upload = fromCamera();
        for (int i = 0; i < 10; i++) {
            // Ten gallery photos, each with a different colour (BLUE + i), are written and listed
            // for DeviceImages to return.
            DeviceImages.paths.add(photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "g" + i + ".jpg"), Color.BLUE + i));
        }
        GridView grid = (GridView) upload.findViewById(R.id.photo_upload_gridview);
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 is the cell after the camera photo, and clicking it starts the picker for
        // result.
        grid.getChildAt(1).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        // The gallery is built from the picker intent the upload screen produced, so it runs with
        // that intent's extras.
        GallayActivity gallery = Robolectric.buildActivity(GallayActivity.class, pick).setup().get();
        GridView images = (GridView) gallery.findViewById(R.id.image_grid);
        assertEquals(10, images.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 10; i++) {
            // All ten thumbnails are selected, and onDone returns all ten, so the cap is applied
            // by the upload screen rather than by the picker.
            images.performItemClick(images.getChildAt(i), i, i);
        }
        gallery.onDone(null);
        assertEquals(10, shadowOf(gallery).getResultIntent().getStringArrayListExtra("list").size());
        shadowOf(upload).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // The camera photo plus ten picks would make eleven. The upload screen keeps nine in total
        // and shows the limit toast.
        assertEquals("图片只能上传9张", ShadowToast.getTextOfLatestToast());
        assertEquals(9, upload.imagePaths.size());
        // At nine photos the grid has exactly nine cells, with no extra cell after them.
        assertEquals(9, grid.getAdapter().getCount());

        shadowOf(Looper.getMainLooper()).idle();
        CloseButtonImageView first = (CloseButtonImageView) grid.getChildAt(0);
        ((OnCloseListener) ReflectionHelpers.getField(first, "closeListener")).onClose(first);
        assertEquals(8, upload.imagePaths.size());
        // With 8 photos the grid is back to 9 cells: the 8 photos plus the extra cell. A worked
        // count: 1 photo gives 2 cells, 8 give 9, and 9 give 9.
        assertEquals(9, grid.getAdapter().getCount());
    }

    @Test
    public void uploadSendsThePhotosToTheEvent() throws Exception {
        // An empty photo list, event 1 and level 7 are passed as extras, without going through the
        // camera.
        PaipaiUpload upload = Robolectric.buildActivity(PaipaiUpload.class, new Intent()
                .putExtra("list", new ArrayList<String>()).putExtra("Activity_ID", 1).putExtra("fk_levelID", 7))
                .setup().get();
        upload.findViewById(R.id.photo_upload_upload).performClick();
        // Before any sign-in in this test, the upload button opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());

        UserSession.sessionId = TestSupport.signIn(server, 2);
        upload.findViewById(R.id.photo_upload_upload).performClick();
        // Once signed in, an empty list is refused with a toast before anything is sent.
        assertEquals("没有图片需要上传", ShadowToast.getTextOfLatestToast());

        // imagePaths is public and is filled directly, bypassing the picker.
        upload.imagePaths.add(photo(new File(upload.getCacheDir(), "mine.jpg"), Color.YELLOW));
        ((android.widget.EditText) upload.findViewById(R.id.photo_upload_comments)).setText("晨光里的早市");
        int before = server.pictureCount();
        upload.findViewById(R.id.photo_upload_upload).performClick();
        // A successful upload finishes the screen, so the await polls isFinishing.
        TestSupport.await("the upload", upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.pictureCount());
        // The upload also raises the shared reloadNeeded flag, and the session remains set.
        assertTrue(MoreBaseActivity.reloadNeeded);
        assertTrue(UserSession.sessionId.length() > 1);
    }
}
