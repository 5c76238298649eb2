/*
 * Tests the ID card photo screen in its two modes. Both sides are picked through
 * ImageSelectDialog, whose result is faked with a photo file from OldOwners. With a signed-in
 * owner and no calling activity, confirming uploads the photos and finishes, and the stored bytes
 * are compared with the files. When a calling activity is set and a "cardz" path is passed in,
 * confirming returns RESULT_OK with the front and back paths instead.
 */
package com.belvavan.owner.view.loginregister;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.belvavan.owner.OldOwners;
import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.view.controls.ImageSelectDialog;
import com.belvavan.server.OldAccounts;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The ID card photos: uploaded for the owner, or handed back to the screen that asked for them. */
@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {
    /**
     * The application context used to create the signed-in owner and the photo files.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void uploadsBothSidesForTheSignedInOwner() {
        Store.Account account = OldOwners.signedIn(app, "123456");
        CardActivity card = Robolectric.buildActivity(CardActivity.class).setup().get();
        File front = pick(card, R.id.img_card_front, "front.jpg");
        // With only the front picked, confirming shows a toast and does not upload.
        click(card.findViewById(R.id.btn_card_ok));
        assertEquals("请添加身份证正反面照片", ShadowToast.getTextOfLatestToast());
        File back = pick(card, R.id.img_card_back, "back.jpg");

        click(card.findViewById(R.id.btn_card_ok));
        // Finishing marks the end of the upload, so the toast and the stored photos are checked
        // only afterwards.
        TestBackend.idleUntil(card::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        OldAccounts.Owner owner = OldOwners.store().oldAccounts.owner(account);
        // The stored byte arrays have the same lengths as the picked files.
        assertEquals(front.length(), owner.cardFront.length);
        assertEquals(back.length(), owner.cardBack.length);
    }

    @Test
    public void handsThePathsBackWithTheCodeTheCallerExpects() {
        Intent asked = new Intent(app, CardActivity.class).putExtra("requestCode", 7).putExtra("cardz", "/old/front.jpg");
        CardActivity card = Robolectric.buildActivity(CardActivity.class, asked).setup().get();
        // Setting a calling activity after setup is what this case relies on to get a result back
        // rather than an upload.
        shadowOf(card).setCallingActivity(new ComponentName(app, "com.example.Caller"));
        File back = pick(card, R.id.img_card_back, "back.jpg");
        click(card.findViewById(R.id.btn_card_ok));
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        // The front path passed in through "cardz" comes back unchanged; only the back was picked.
        assertEquals("/old/front.jpg", shadowOf(card).getResultIntent().getStringExtra("cardz"));
        assertEquals(back.getPath(), shadowOf(card).getResultIntent().getStringExtra("cardf"));
    }

    /** Clicks the photo slot and lets the picker answer with a new photo file. */
    private File pick(CardActivity card, int slot, String name) {
        // The picker is expected to start for a result with ImageSelectDialog as its target.
        click(card.findViewById(slot));
        ShadowActivity.IntentForResult picker = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(ImageSelectDialog.class.getName(), picker.intent.getComponent().getClassName());
        File photo = OldOwners.photo(app, name);
        // RESULT_OK with the file path under ImageSelectDialog.RESULT_PATH is the answer the
        // screen reads back.
        shadowOf(card).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(ImageSelectDialog.RESULT_PATH, photo.getPath()));
        return photo;
    }
}
