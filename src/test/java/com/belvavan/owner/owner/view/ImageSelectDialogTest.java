/*
 * Exercises ImageSelectDialog's ways to produce an image file: a gallery pick followed by a crop,
 * a camera capture with or without a crop, and the framed RectCameraActivity, along with cancel
 * and the storage permission prompt. Each test opens the dialog with intent extras, clicks a
 * button, and takes the intent it started from the shadow activity. It then writes a small JPEG
 * where the other app would leave one and feeds a result back through receiveResult.
 * returnedPath() checks that the dialog finished OK with an existing file at PATH_KEY. setUp runs
 * before every test, clearing FileProvider's static root cache, mounting external storage, and
 * granting camera and storage-read permission.
 */
package com.belvavan.owner.owner.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.camera.RectCameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectDialogTest {

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots from its first use; each test has its own storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection must open it before it can be read.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Every test starts with storage mounted and both permissions granted; the permission test
        // denies storage read again itself.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static Activity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectDialog.class);
        // Passing null yields an intent with no extras, which is how several tests open the dialog
        // with its defaults.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(ImageSelectDialog.class, intent).setup().get();
    }

    /** A small JPEG at the path, as a gallery, camera or crop app leaves one. */
    private static File photo(File file) throws IOException {
        // The target folder, such as DCIM or the package folder, may not exist yet in this test's
        // storage.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 bitmap compressed at quality 90 is enough to leave a valid JPEG file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static String returnedPath(Activity dialog) {
        ShadowActivity shadow = shadowOf(dialog);
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra(ImageSelectDialog.PATH_KEY);
        // The path doubles as the failure message, so a missing file shows where it was expected.
        assertTrue(path, new File(path).isFile());
        new File(path).deleteOnExit();
        return path;
    }

    @Test
    public void aPhotoFromTheGalleryIsCroppedToTheAspectAndItsFileComesBack() throws IOException {
        // Asks for a 3:2 crop, with the output file named from "p1".
        Intent extras = new Intent().putExtra("aspectX", 3).putExtra("aspectY", 2).putExtra("name", "p1");
        Activity dialog = open(extras);
        ShadowActivity shadow = shadowOf(dialog);

        dialog.findViewById(R.id.image_selector_btn_gallery).performClick();
        Intent gallery = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());

        File picked = photo(new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg"));
        // The gallery answers with a file: URI pointing at the photo written just before.
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(3, crop.getIntExtra("aspectX", 0));
        assertEquals(2, crop.getIntExtra("aspectY", 0));
        Uri output = crop.getParcelableExtra("output");
        // The crop output is named after the "name" extra plus ".jpg", so "p1" gives "p1.jpg".
        assertEquals("p1.jpg", new File(output.getPath()).getName());

        // No crop app runs here, so the test writes the file the crop would produce before
        // reporting success; returnedPath needs it to exist.
        photo(new File(output.getPath()));
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(returnedPath(dialog).endsWith("p1.jpg"));
    }

    @Test
    public void withoutCropTheCameraPhotoComesBackAndFreeCropSendsNoAspect() throws IOException {
        // With ifCrop false, the camera's photo is returned directly, without a crop step.
        Activity dialog = open(new Intent().putExtra("ifCrop", false));
        ShadowActivity shadow = shadowOf(dialog);
        dialog.findViewById(R.id.image_selector_btn_take_photo).performClick();
        Intent camera = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera receives a content: URI. The test maps its last path segment to a file under
        // the storage root's package-name folder and writes the photo there.
        assertEquals("content", output.getScheme());
        photo(new File(Environment.getExternalStorageDirectory(),
                dialog.getPackageName() + "/" + output.getLastPathSegment()));
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        returnedPath(dialog);

        // Opened without extras, cropping is on, and since no aspect was given, the crop request
        // carries no aspectX.
        Activity cropping = open(null);
        cropping.findViewById(R.id.image_selector_btn_take_photo).performClick();
        Intent next = shadowOf(cropping).getNextStartedActivity();
        shadowOf(cropping).receiveResult(next, Activity.RESULT_OK, null);
        Intent crop = shadowOf(cropping).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertFalse(crop.hasExtra("aspectX"));
    }

    @Test
    public void aCancelledPickStaysOpenAndCancelCloses() {
        Activity dialog = open(null);
        dialog.findViewById(R.id.image_selector_btn_gallery).performClick();
        // A cancelled gallery pick shows a toast and leaves the dialog open.
        shadowOf(dialog).receiveResult(shadowOf(dialog).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("取消操作", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());

        // The cancel button closes it with RESULT_CANCELED.
        dialog.findViewById(R.id.image_selector_btn_cancel).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
    }

    @Test
    public void withoutStoragePermissionItAsksFirstAndOpensTheGalleryOnlyWhenGranted() {
        // Storage read is denied, so the gallery button requests that permission instead of
        // opening the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity dialog = open(null);
        ShadowActivity shadow = shadowOf(dialog);
        dialog.findViewById(R.id.image_selector_btn_gallery).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        shadow.getNextStartedActivity(); // the system's permission dialog

        int code = shadow.getLastRequestedPermission().requestCode;
        // -1 is PackageManager.PERMISSION_DENIED: the dialog shows a toast and starts nothing.
        dialog.onRequestPermissionsResult(code, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals("未授权", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadow.getNextStartedActivity());

        // 0 is PackageManager.PERMISSION_GRANTED: answering with the same request code starts the
        // gallery.
        dialog.onRequestPermissionsResult(code, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void theFramedCameraTakesThePhotoAndItsSavedFileComesBack() {
        // Style 1 hides the plain camera button. The scale and orientation extras reach
        // RectCameraActivity unchanged.
        Intent extras = new Intent().putExtra("style", 1).putExtra("scaleWidth2ScreenWidth", 0.8f)
                .putExtra("orientation", 1);
        Activity dialog = open(extras);
        assertEquals(View.GONE, dialog.findViewById(R.id.image_selector_btn_take_photo).getVisibility());
        dialog.findViewById(R.id.image_selector_btn_my_camera).performClick();
        Intent framed = shadowOf(dialog).getNextStartedActivity();
        assertEquals(RectCameraActivity.class.getName(), framed.getComponent().getClassName());
        assertEquals(0.8f, framed.getFloatExtra(RectCameraActivity.KEY_SCALE_WIDTH, 0), 0f);
        assertEquals(1, framed.getIntExtra(RectCameraActivity.KEY_ORIENTATION, 0));

        Activity camera = Robolectric.buildActivity(RectCameraActivity.class, framed).setup().get();
        camera.findViewById(R.id.test_take_btn).performClick();
        // Idling lets the capture finish before the yes/no buttons are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.rect_camera_ll_btns).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.test_take_btn).getVisibility());
        // No goes back to the take button, and a second take followed by yes saves the photo and
        // finishes.
        camera.findViewById(R.id.rect_camera_tv_no).performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.test_take_btn).getVisibility());
        camera.findViewById(R.id.test_take_btn).performClick();
        camera.findViewById(R.id.rect_camera_tv_yes).performClick();
        String saved = returnedPath(camera);
        // The saved file is named after the KEY_SAVE_NAME extra that the dialog put on the framed
        // intent.
        assertEquals(framed.getStringExtra(RectCameraActivity.KEY_SAVE_NAME), new File(saved).getName());

        // The camera's own result intent is handed back to the dialog, which then returns a path
        // of its own.
        shadowOf(dialog).receiveResult(framed, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        assertNotNull(returnedPath(dialog));
    }
}
