/*
 * Tests the profile screen after signing in. The screen loads its name and phone from the backend.
 * An address picked on the picker screen updates both the shown address and the account's area
 * codes. A new head photo is uploaded from SettingIconActivity, and the backend must serve the
 * same bytes. The second test checks that submitting with no new picture sends nothing.
 */
package com.belvavan.owner.owner.home.mine.mineinformation;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.home.mine.MineFixtures;
import com.belvavan.owner.owner.view.address.SelectAddressActivity;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static com.belvavan.owner.owner.home.mine.MineFixtures.click;
import static com.belvavan.owner.owner.home.mine.MineFixtures.openStarted;
import static com.belvavan.owner.owner.home.mine.MineFixtures.pickPhoto;
import static com.belvavan.owner.owner.home.mine.MineFixtures.returnTo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInformationActivityTest {
    private Store.Account owner;

    @Before
    public void setUp() {
        TestBackend.get();
        owner = MineFixtures.signIn();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The address picker's answer: a county of 北京 and the street. */
    private static Intent address(String countyId, String street) {
        return new Intent().putExtra("provinceId", "110000").putExtra("cityId", "110100")
                .putExtra("countyId", countyId).putExtra("address", street);
    }

    @Test
    public void theOwnerChangesTheAddressAndTheHeadPhoto() throws IOException {
        MyInformationActivity info = MineFixtures.open(MyInformationActivity.class, null);
        TestBackend.idleUntil(() -> text(info, R.id.mine_name).equals("李师傅"));
        assertEquals(owner.phone, text(info, R.id.mine_phone));

        click(info, R.id.re_mine_address);
        Intent picker = shadowOf(info).getNextStartedActivity();
        assertEquals(SelectAddressActivity.class.getName(), picker.getComponent().getClassName());
        // receiveResult hands the result to the screen as if the picker had returned, without the
        // picker ever running.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, address("110105", "建国路1号"));
        // The shown address joins the province, city and county names with the street. The codes
        // are stored joined by commas: "110000" + "110100" + "110105" gives
        // "110000,110100,110105".
        TestBackend.idleUntil(() -> text(info, R.id.mine_address).equals("北京市北京市朝阳区建国路1号"));
        assertEquals("110000,110100,110105", owner.proAddressCode);

        click(info, R.id.re_mine_icon);
        SettingIconActivity icon = openStarted(info, SettingIconActivity.class);
        // pickPhoto returns the file it put into the picture view, and this file is compared byte
        // for byte below.
        File photo = pickPhoto(icon, R.id.iv_icon_pic, "head");
        click(icon, R.id.btn_icon_commit);
        // The icon screen finishes only once the upload has been accepted, so owner.headphoto is
        // set before it is read.
        TestBackend.idleUntil(icon::isFinishing);
        // The stand-in serves the photo, whole, at the address it gave.
        try (InputStream served = new URL(owner.headphoto).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), served.readAllBytes());
        }
        // Hands the icon screen's result to the profile, which reloads from the backend.
        returnTo(info, icon);
        // Back on the profile, it loads again and shows the new photo.
        TestBackend.idleUntil(() -> owner.headphoto.equals(AppConstants.headPhotoUrl));
    }

    @Test
    public void anUnchangedHeadPhotoIsNotSent() {
        // Only the old photo address is passed and no new picture is picked, so a submit must not
        // upload anything.
        SettingIconActivity icon = MineFixtures.open(SettingIconActivity.class, new Intent().putExtra("iconpath", "http://old"));
        click(icon, R.id.btn_icon_commit);
        // The screen asks for a picture and stays open, and the owner's photo keeps its earlier
        // value.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(icon.isFinishing());
        assertEquals("", owner.headphoto);
    }
}
