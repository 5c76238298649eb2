/*
 * Checks the photo upload screen opened with an empty positivePhotoPath. Submitting first refuses
 * with 请添加照片 and keeps the screen open. Tapping the image starts a picker for a result with ifCrop
 * false, and the test answers with the path of a photo file made by OldOwners.photo. The hint text
 * is then hidden, and submit finishes with result code 200, handing the same path back under
 * positivePhotoPath.
 */
package com.belvavan.owner.view.publishtruck;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.belvavan.owner.OldOwners;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.ImageSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadPhotosActivityTest {
    /**
     * The application context in which OldOwners.photo places the photo file that is handed back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void asksForAPhotoAndHandsItsPathBack() {
        UploadPhotosActivity upload = Robolectric.buildActivity(UploadPhotosActivity.class,
                new Intent().putExtra("positivePhotoPath", "")).setup().get();
        click(upload.findViewById(R.id.btn_uploadphotos_ok));
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());

        click(upload.findViewById(R.id.img_uploadphotos));
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        // The default passed here is true, so a false result shows the screen put ifCrop false in
        // the intent itself.
        assertFalse(picker.intent.getBooleanExtra("ifCrop", true));
        String path = OldOwners.photo(app, "licence.jpg").getPath();
        // The picked path travels under ImageSelectDialog.RESULT_PATH, the key the screen reads
        // back.
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(ImageSelectDialog.RESULT_PATH, path));
        assertEquals(View.GONE, upload.findViewById(R.id.txt_uploadphotos).getVisibility());
        click(upload.findViewById(R.id.btn_uploadphotos_ok));
        assertEquals(200, shadowOf(upload).getResultCode());
        assertEquals(path, shadowOf(upload).getResultIntent().getStringExtra("positivePhotoPath"));
    }
}
