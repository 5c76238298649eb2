/*
 * Covers the profile screen and the portrait upload. The profile fields are loaded from the
 * backend, and the stored address is shown as stored. The portrait path chains three screens by
 * their results: the album pick hands a file URI to the crop intent, and the crop result makes the
 * upload button usable. Because no real cropper runs, the test writes the cropped JPEG itself
 * before it answers the crop.
 */
package com.belvavan.owner.view.mine.mineinformation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的信息: the profile, and a new portrait cropped and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInformationActivityTest {

    @Test
    public void showsTheProfileAndUploadsAPortrait() throws IOException {
        OldMineData data = OldMineData.owner();
        // The address is shown exactly as stored, "|" separators included.
        data.mine.profile(data.owner.id).address = "河北省|石家庄市|长安区|中山路1号";
        MyInformationActivity info = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        TextView name = info.findViewById(R.id.txt_myinformation_name);
        // The profile loads asynchronously; once the name is in place, the phone and address are
        // checked as loaded too.
        idleUntil(() -> "李四".equals(name.getText().toString()));
        assertEquals(data.owner.phone, ((TextView) info.findViewById(R.id.txt_myinformation_phone)).getText().toString());
        assertEquals("河北省|石家庄市|长安区|中山路1号", ((TextView) info.findViewById(R.id.edt_myinformation_address)).getText().toString());

        click(info.findViewById(R.id.linear_mine_portrait));
        Intent toPortrait = OldGoodsData.started(info, SettingPortraitActivity.class);
        SettingPortraitActivity portrait = Robolectric.buildActivity(SettingPortraitActivity.class, toPortrait).setup().get();
        // Upload stays disabled until a cropped picture exists.
        assertFalse(portrait.findViewById(R.id.btn_add_photo).isEnabled());
        // The photo dialog's album entry; the picked photo goes to the cropper, which writes the
        // picture where the screen asked it to.
        portrait.tv_photo_album();
        // The album request is answered with the Uri of the file the cropper is expected to write.
        Intent album = shadowOf(portrait).getNextStartedActivity();
        // czhead.jpg under external storage is the file the screen hands to the cropper as its
        // output.
        File cropped = new File(Environment.getExternalStorageDirectory(), "czhead.jpg");
        cropped.getParentFile().mkdirs();
        shadowOf(portrait).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));
        // A successful album pick leads straight to the system crop action.
        Intent crop = shadowOf(portrait).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // An 8x8 JPEG at quality 90 stands in for the cropper's output at that path.
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The crop answer has no data; the screen reads the picture from the file, which now
        // exists, and enables upload.
        shadowOf(portrait).receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(portrait.findViewById(R.id.btn_add_photo).isEnabled());
        click(portrait.findViewById(R.id.btn_add_photo));
        idleUntil(portrait::isFinishing);
        // The uploaded portrait bytes reach the profile.
        assertTrue(data.mine.profile(data.owner.id).head.length > 0);
        // The temporary crop file is deleted once the upload finishes.
        assertFalse(cropped.exists());
    }
}
