/*
 * Robolectric tests drive the yellow-page edit screen and its sub-screens (end cities, contact
 * addresses, logo, pictures) against an in-process test backend, then read the stored entry back
 * to check what was sent. Each sub-screen is opened from the intent the edit screen started for
 * it. It is then filled in and submitted, and its result code and intent are handed back to the
 * edit screen with receiveResult, which is how Android returns results. setUp resets the fixtures
 * and signs in an owner whose id keys the stored entry. Tests that need an existing entry move a
 * fixture entry under that id. The validation tests check the toast and that the entry's state did
 * not change.
 */
package com.belvavan.owner.owner.home.service.yellowpages.edit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.service.ServiceFixtures;
import com.belvavan.owner.owner.home.service.yellowpages.endcity.EndCityActivity;
import com.belvavan.owner.owner.home.service.yellowpages.logo.YellowLogoActivity;
import com.belvavan.owner.owner.home.service.yellowpages.picture.YellowPictureActivity;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.ImageSelectDialog;
import com.belvavan.server.Services;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.belvavan.owner.owner.home.service.ServiceFixtures.click;
import static com.belvavan.owner.owner.home.service.ServiceFixtures.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YellowPageEditActivityTest {
    /**
     * Signed in by setUp; the backend stores yellow pages under this account's id, so every
     * assertion on a sent entry looks it up or re-keys it by owner.id.
     */
    private Store.Account owner;

    @Before
    public void setUp() {
        // Called only for its effect of making the shared backend exist, so the reset and sign-in
        // that follow act on it.
        TestBackend.get();
        ServiceFixtures.reset();
        owner = ServiceFixtures.signIn();
    }

    /**
     * setup() runs the activity through create, start and resume, so its views are inflated and
     * bound before the test touches them.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Writes the bytes into a cache-dir file whose path is handed back as a picker's "path" extra;
     * the final assertions compare the uploaded bytes with exactly these, e.g. {7, 7} for the
     * logo. try-with-resources closes the stream before the path is used.
     */
    private static File picture(String name, byte[] bytes) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Opens the sub-screen the edit screen started and hands its result back to it. */
    private static <T extends Activity> T subScreen(Activity edit, Class<T> screen) {
        // Reuses the intent the edit screen started, so the sub-screen sees the same extras it
        // would receive from the edit screen.
        return open(screen, started(edit, screen));
    }

    /** A tap on the city list's trailing add cell. */
    private static void addCity(GridView grid) {
        // The add cell is the adapter's last position: with two cities the count is 3 and the add
        // cell is index 2. A fresh view is built for it and its background is clicked.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.city_item_rl_bg).performClick();
    }

    @Test
    public void anEntryIsWrittenWithItsCitiesContactsLogoAndPictureAndSentForReview() throws IOException {
        final YellowPageEditActivity edit = open(YellowPageEditActivity.class, new Intent());
        // The tags, and the owner's entry (none yet) asked for beside them: its loading is gone.
        TestBackend.idleUntil(() -> edit.yellowPageSgvTags.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        edit.yellowPageEtCompany.setText("顺达物流");
        edit.yellowPageEtTel1.setText("13811112222");
        edit.tel2ET.setText("010-87654321");
        edit.yellowPageCbType0.setChecked(true);
        edit.yellowPageCbType1.setChecked(true);
        edit.yellowPageEtBusiness.setText("北京至山东整车");
        ((CheckBox) edit.yellowPageSgvTags.getAdapter().getView(0, null, edit.yellowPageSgvTags)).setChecked(true);
        click(edit.yellowPageRlStart);
        // After the start row is tapped, an area is chosen in the picker; it shows as 北京市 and is
        // sent as origin code 110100.
        ServiceFixtures.pickArea(edit.yellowpagerEditStart, 1, 1, 0);
        assertEquals("北京市", edit.yellowPageTvStart.getText().toString());

        click(edit.yellowPageRlEnd);
        // The intent is kept because receiveResult later matches the sub-screen's result to this
        // request; without it the edit screen would not take the result.
        Intent endIntent = shadowOf(edit).peekNextStartedActivity();
        EndCityActivity ends = subScreen(edit, EndCityActivity.class);
        // One city goes into the main grid through the endcity_start picker and one into the other
        // grid through endcity_end; they are sent as the important destination 青岛市/370200 and the
        // unimportant one 保定市.
        addCity(((GridView) ends.findViewById(R.id.yellow_end_gv_main)));
        ServiceFixtures.pickArea(ends.findViewById(R.id.endcity_start), 15, 2, 0);
        addCity(((GridView) ends.findViewById(R.id.yellow_end_gv_other)));
        ServiceFixtures.pickArea(ends.findViewById(R.id.endcity_end), 3, 6, 0);
        click(ends.findViewById(R.id.yellow_end_btn_submit));
        // The end screen's code and intent are delivered as its result; the edit screen only shows
        // 已选择 for the end cities once it has taken them.
        shadowOf(edit).receiveResult(endIntent, shadowOf(ends).getResultCode(), shadowOf(ends).getResultIntent());
        assertEquals("已选择", edit.yellowPageTvEnd.getText().toString());

        click(edit.yellowPageRlContact);
        Intent contactIntent = shadowOf(edit).peekNextStartedActivity();
        YellowAddressActivity contacts = subScreen(edit, YellowAddressActivity.class);
        // The first contact group; its address field and the first child of its phone layout are
        // filled in, and they come back as contacts[0] of the sent entry.
        View group = contacts.yellowAddressLv.getAdapter().getView(0, null, contacts.yellowAddressLv);
        ((EditText) group.findViewById(R.id.yellow_address_item_et_address)).setText("北京市朝阳区物流港8号");
        ((EditText) ((LinearLayout) group.findViewById(R.id.yellow_address_item_ll_tels)).getChildAt(0)).setText("13922223333");
        click(contacts.yellowAddressBtnSubmit);
        shadowOf(edit).receiveResult(contactIntent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());

        click(edit.yellowPageRlLogo);
        Intent logoIntent = shadowOf(edit).peekNextStartedActivity();
        final YellowLogoActivity logo = subScreen(edit, YellowLogoActivity.class);
        click(logo.findViewById(R.id.yellow_logo_rl));
        // Tapping the logo area starts ImageSelectDialog; its answer is given directly as
        // RESULT_OK with a "path" to the file written here.
        Intent pick = started(logo, ImageSelectDialog.class);
        shadowOf(logo).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("path", picture("logo.jpg", new byte[]{7, 7}).getPath()));
        click(logo.findViewById(R.id.yellow_logo_btn));
        // The logo goes out asynchronously, so the test waits for the logo screen to finish before
        // its result code and intent are read.
        TestBackend.idleUntil(logo::isFinishing);
        shadowOf(edit).receiveResult(logoIntent, shadowOf(logo).getResultCode(), shadowOf(logo).getResultIntent());
        assertEquals("已上传", edit.yellowPageTvLogo.getText().toString());

        click(edit.yellowPageRlImg);
        Intent picturesIntent = shadowOf(edit).peekNextStartedActivity();
        YellowPictureActivity pictures = subScreen(edit, YellowPictureActivity.class);
        click(pictures.findViewById(R.id.yellow_picture_rl_1));
        Intent pickFirst = started(pictures, ImageSelectDialog.class);
        shadowOf(pictures).receiveResult(pickFirst, Activity.RESULT_OK,
                new Intent().putExtra("path", picture("p1.jpg", new byte[]{1, 2, 3}).getPath()));
        click(pictures.findViewById(R.id.yellow_picture_btn));
        shadowOf(edit).receiveResult(picturesIntent, shadowOf(pictures).getResultCode(), shadowOf(pictures).getResultIntent());

        click(edit.yellowPageBtnSubmit);
        // Submitting is asynchronous too; the edit screen finishes with RESULT_OK only after the
        // backend has accepted the entry.
        TestBackend.idleUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Services.YellowPage sent = ServiceFixtures.services().yellowPage(owner.id);
        assertEquals(Services.REVIEWING, sent.state);
        assertEquals("顺达物流", sent.firm);
        assertEquals("13811112222,010-87654321", sent.businessPhone);
        // The ids of the two checked goods types, joined by a comma with type0's id first and
        // type1's second.
        assertEquals("2fb6df11df354378acce500e9be5174c,69741cbfab7a46538499bb66db8b07c3", sent.goodsType);
        // The tag at adapter position 0 was checked and is sent as "t1".
        assertEquals("t1", sent.feature);
        assertEquals("110100", sent.origin.code);
        assertEquals("青岛市", sent.importantDestination.get(0).city);
        assertEquals("370200", sent.importantDestination.get(0).code);
        assertEquals("保定市", sent.unimportantDestination.get(0).city);
        assertEquals("北京市朝阳区物流港8号", sent.contacts.get(0).address);
        assertEquals("13922223333", sent.contacts.get(0).phones);
        assertArrayEquals(new byte[]{7, 7}, sent.logo);
        // The picture chosen in slot rl_1 is stored under key 1, so picture keys follow the slot
        // numbers.
        assertArrayEquals(new byte[]{1, 2, 3}, sent.pictures.get(1));
    }

    @Test
    public void anIncompleteFormOrABusinessPhoneThatIsNoNumberIsNotSent() {
        final YellowPageEditActivity edit = open(YellowPageEditActivity.class, new Intent());
        // The tags, and the owner's entry (none yet) asked for beside them: its loading is gone.
        TestBackend.idleUntil(() -> edit.yellowPageSgvTags.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        // Submitting an empty form only toasts 请填写完整信息.
        click(edit.yellowPageBtnSubmit);
        assertEquals("请填写完整信息", ServiceFixtures.toast());

        // The fixture entry is taken out from under its own owner and put back under the signed-in
        // owner as REJECTED, so the edit screen loads it for editing.
        Services.YellowPage entry = ServiceFixtures.entry("顺达物流", "北京市", "110100", "69741cbfab7a46538499bb66db8b07c3", "青岛市", "370200");
        TestBackend.get().store.yellowPages.remove(entry.ownerId);
        entry.ownerId = owner.id;
        entry.state = Services.REJECTED;
        TestBackend.get().store.yellowPages.put(owner.id, entry);
        final YellowPageEditActivity again = open(YellowPageEditActivity.class, new Intent());
        // Waits until both the loaded company name and the tags are in, so the later edits are not
        // overwritten by the load.
        TestBackend.idleUntil(() -> "顺达物流".equals(again.yellowPageEtCompany.getText().toString())
                && again.yellowPageSgvTags.getAdapter() != null);
        // A 7-digit business phone fails the check for phone 1; below, "12345" fails the check for
        // phone 2 once phone 1 is valid.
        again.yellowPageEtTel1.setText("1381111");
        click(again.yellowPageBtnSubmit);
        assertEquals("业务电话1格式不正确", ServiceFixtures.toast());
        again.yellowPageEtTel1.setText("13811112222");
        again.tel2ET.setText("12345");
        click(again.yellowPageBtnSubmit);
        assertEquals("业务电话2格式不正确", ServiceFixtures.toast());
        // The entry is still REJECTED, so neither of the invalid submits reached the backend.
        assertEquals(Services.REJECTED, entry.state);
    }

    @Test
    public void aRejectedEntryFillsTheFormAndIsSentAgainWithoutThePictureTakenOff() throws IOException {
        Services.YellowPage entry = ServiceFixtures.entry("顺达物流", "北京市", "110100", "69741cbfab7a46538499bb66db8b07c3", "青岛市", "370200");
        TestBackend.get().store.yellowPages.remove(entry.ownerId);
        entry.ownerId = owner.id;
        entry.state = Services.REJECTED;
        // Slot 2 already holds a picture before editing; the test removes it and checks that it is
        // not sent again.
        entry.pictures.put(2, new byte[]{5});
        TestBackend.get().store.yellowPages.put(owner.id, entry);
        final YellowPageEditActivity edit = open(YellowPageEditActivity.class, new Intent());
        TestBackend.idleUntil(() -> "顺达物流".equals(edit.yellowPageEtCompany.getText().toString()));
        assertEquals("13800000001", edit.yellowPageEtTel1.getText().toString());
        assertEquals("010-12345678", edit.tel2ET.getText().toString());
        // The fixture's goods type is the id that type1 sends in the first test, so only type1
        // comes back checked.
        assertFalse(edit.yellowPageCbType0.isChecked());
        assertTrue(edit.yellowPageCbType1.isChecked());
        assertEquals("北京市", edit.yellowPageTvStart.getText().toString());
        assertEquals("已选择", edit.yellowPageTvEnd.getText().toString());
        TestBackend.idleUntil(() -> edit.yellowPageSgvTags.getAdapter() != null);
        // The tag at position 1 comes back checked; no tag is touched afterwards and "t1,t2" is
        // sent, so loaded tags are sent back unchanged.
        assertTrue(((CheckBox) edit.yellowPageSgvTags.getAdapter().getView(1, null, edit.yellowPageSgvTags)).isChecked());

        click(edit.yellowPageRlImg);
        Intent picturesIntent = shadowOf(edit).peekNextStartedActivity();
        // The "pictures" extra carries the stored picture paths; the slot-2 picture ends in
        // /<entry id>/2.jpg.
        assertTrue(picturesIntent.getStringExtra("pictures").endsWith("/" + entry.id + "/2.jpg"));
        YellowPictureActivity pictures = subScreen(edit, YellowPictureActivity.class);
        // Pressing the title's right button with no picture selected only toasts 没有选择图片.
        click(pictures.findViewById(R.id.yellow_picture_title).findViewById(R.id.title_view_rl_right));
        assertEquals("没有选择图片", ServiceFixtures.toast());
        click(pictures.findViewById(R.id.yellow_picture_rl_1));
        shadowOf(pictures).receiveResult(started(pictures, ImageSelectDialog.class), Activity.RESULT_OK,
                new Intent().putExtra("path", picture("p1.jpg", new byte[]{9}).getPath()));
        // A second press of the right button followed by a tap on slot 2 takes the slot-2 picture
        // off; the final assertion of a single picture at key 1 bears this out.
        click(pictures.findViewById(R.id.yellow_picture_title).findViewById(R.id.title_view_rl_right));
        click(pictures.findViewById(R.id.yellow_picture_rl_2));
        click(pictures.findViewById(R.id.yellow_picture_btn));
        shadowOf(edit).receiveResult(picturesIntent, shadowOf(pictures).getResultCode(), shadowOf(pictures).getResultIntent());
        click(edit.yellowPageBtnSubmit);
        TestBackend.idleUntil(edit::isFinishing);

        assertEquals(Services.REVIEWING, entry.state);
        // Only the new picture {9} at key 1 remains; the old slot-2 bytes {5} are gone.
        assertEquals(1, entry.pictures.size());
        assertArrayEquals(new byte[]{9}, entry.pictures.get(1));
        assertEquals("t1,t2", entry.feature);
    }

    @Test
    public void endCitiesNeedAMainAndAnOtherCityAndAreTakenOffInEditMode() {
        // Two main cities are given through the extras and the other-city lists are empty, so the
        // screen opens with cities to remove.
        EndCityActivity ends = open(EndCityActivity.class, new Intent().putExtra("mainCity", "370200,370100")
                .putExtra("mainCityName", "青岛市,济南市").putExtra("otherCity", "").putExtra("otherAreaCode", ""));
        GridView main = (GridView) ends.findViewById(R.id.yellow_end_gv_main);
        // Two cities plus the trailing add cell.
        assertEquals(3, main.getAdapter().getCount());
        click(ends.findViewById(R.id.yellow_end_btn_submit));
        // The main list is non-empty, so the missing other city is what gets reported.
        assertEquals("至少选择一个非主要城市", ServiceFixtures.toast());
        // The title's right button switches the grid into removal; each tap on position 0 removes
        // the city there and the next one moves up, so two taps empty the main list.
        click(ends.findViewById(R.id.yellow_end_title).findViewById(R.id.title_view_rl_right));
        main.getAdapter().getView(0, null, main).findViewById(R.id.city_item_rl_bg).performClick();
        main.getAdapter().getView(0, null, main).findViewById(R.id.city_item_rl_bg).performClick();
        click(ends.findViewById(R.id.yellow_end_btn_submit));
        // With both lists empty the main-city message is shown, so the main list is checked before
        // the other list.
        assertEquals("至少选择一个主要城市", ServiceFixtures.toast());
        assertFalse(ends.isFinishing());
    }

    @Test
    public void contactAddressesNeedAnAddressAndAPhoneNumberAndAreThreeAtMost() {
        YellowAddressActivity contacts = open(YellowAddressActivity.class, new Intent());
        ListView list = (ListView) contacts.findViewById(R.id.yellow_address_lv);
        click(contacts.findViewById(R.id.yellow_address_btn_submit));
        // Submitting the blank first group toasts that the address is incomplete.
        assertEquals("请检查联系地址是否填写完全", ServiceFixtures.toast());
        View group = list.getAdapter().getView(0, null, list);
        ((EditText) group.findViewById(R.id.yellow_address_item_et_address)).setText("济南市历下区");
        ((EditText) ((ViewGroup) group.findViewById(R.id.yellow_address_item_ll_tels)).getChildAt(0)).setText("0531");
        click(contacts.findViewById(R.id.yellow_address_btn_submit));
        assertEquals("请检查联系电话格式是否全部正确", ServiceFixtures.toast());
        // The last row is the add cell. The count goes from 2 (one group plus add) to 3 and then
        // to 4, and the third tap is refused with a toast, leaving 4 (three groups plus add).
        for (int i = 0; i < 3; i++) {
            list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.yellow_address_item_ll_bg).performClick();
        }
        assertEquals("最多添加三组联系地址", ServiceFixtures.toast());
        assertEquals(4, list.getAdapter().getCount());
        assertFalse(contacts.isFinishing());
    }
}
