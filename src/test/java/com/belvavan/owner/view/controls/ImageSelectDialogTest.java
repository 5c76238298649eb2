/*
 * Drives the image-picker activity through its gallery and camera buttons. Robolectric grants the
 * permissions and answers each started activity with receiveResult, and the test reads the
 * returned path under RESULT_PATH. With cropping turned off through the ifCrop extra, the gallery
 * pick's file path comes straight back. The camera needs mounted external storage and writes to a
 * content URI from the app's file provider. A crop request carrying the aspect extras follows, and
 * the final path lies in the package-named folder under the given name.
 */
package com.belvavan.owner.view.controls;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.belvavan.owner.R;

import com.belvavan.owner.FileProviders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectDialogTest {

    @Test
    public void returnsThePathOfThePictureChosenInTheGallery() {
        // ifCrop false skips the crop step, so the gallery result alone ends the activity.
        Intent intent = new Intent().putExtra("ifCrop", false);
        ImageSelectDialog dialog = Robolectric.buildActivity(ImageSelectDialog.class, intent).setup().get();
        // The permission is granted up front so the click can start the picker at once.
        shadowOf(dialog).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        dialog.findViewById(R.id.image_selector_btn_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(dialog).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The pick is returned as a file URI, and its path part is what the activity hands back.
        shadowOf(dialog).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/DCIM/car.jpg")));

        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("/sdcard/DCIM/car.jpg", shadowOf(dialog).getResultIntent().getStringExtra(ImageSelectDialog.RESULT_PATH));
    }

    @Test
    public void takesAPhotoIntoThePackagesFolderAndCropsItUnderTheGivenName() {
        FileProviders.clearCache();
        Intent intent = new Intent().putExtra("aspectX", 1).putExtra("aspectY", 1).putExtra("name", "logo.jpg");
        ImageSelectDialog dialog = Robolectric.buildActivity(ImageSelectDialog.class, intent).setup().get();
        shadowOf(dialog).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        dialog.findViewById(R.id.image_selector_btn_take_photo).performClick();
        // Storage is not mounted at first, so the first click only shows the SD-card toast and
        // starts nothing. Mounting it lets the second click launch the camera.
        assertEquals("请确认已经插入SD卡或已授权", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dialog.findViewById(R.id.image_selector_btn_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(dialog).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output must be a content URI under the app's file provider authority. The failure
        // message is the URI itself.
        assertTrue(photo.toString(), photo.toString().startsWith("content://com.fileprovider.owner/"));

        // A null data intent is enough because the photo already sits at the output URI, and the
        // activity moves on to cropping.
        shadowOf(dialog).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(dialog).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(1, crop.intent.getIntExtra("aspectX", 0));
        // Finishing the crop ends the activity with a path built from the name extra inside the
        // package-named folder.
        shadowOf(dialog).receiveResult(crop.intent, Activity.RESULT_OK, null);
        String path = shadowOf(dialog).getResultIntent().getStringExtra(ImageSelectDialog.RESULT_PATH);
        assertTrue(path, path.endsWith("/com.belvavan.owner/logo.jpg"));
    }
}
