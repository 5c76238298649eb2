/*
 * Runs the yellow-pages editor end to end against fresh fake service data, then reads the stored
 * card back to check what the submit sent. Each picker is simulated by catching the intent the
 * editor starts and answering it with a crafted result. The logo and picture screens are instead
 * built from the editor's own intents, driven, and their result intents are handed back to the
 * editor. A second test checks that a submit with only the company name shows a toast and stores
 * nothing.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.belvavan.owner.OldServicesData;
import com.belvavan.owner.R;
import com.belvavan.owner.view.serverfuncation.yellowpages.edit.YellowPageEditActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.logo.YellowLogoActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.picture.YellowPictureActivity;
import com.belvavan.server.OldServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 资讯编辑: the owner's yellow-pages entry with its tags, cities, contact addresses, logo and
 * pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class YellowPageEditActivityTest {
    private OldServicesData data;

    @Before
    public void setUp() {
        // New service data for each test, so the owner has no card until a submit stores one.
        data = new OldServicesData();
    }

    private YellowPageEditActivity open() {
        YellowPageEditActivity editor = Robolectric.buildActivity(YellowPageEditActivity.class).setup().get();
        GridView tags = editor.findViewById(R.id.yellow_page_sgv_tags);
        // Waits until the three tags have loaded and the loading dialog has closed, so the clicks
        // below reach a ready screen.
        idleUntil(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 3
                && !ShadowDialog.getLatestDialog().isShowing());
        return editor;
    }

    private static Intent pick(Activity editor, int row) {
        editor.findViewById(row).performClick();
        // Returns the intent the click started, so the caller can answer it as that picker's
        // result.
        return shadowOf(editor).getNextStartedActivity();
    }

    @Test
    public void publishAnEntryWithTagsCitiesContactsLogoAndPictures() {
        YellowPageEditActivity editor = open();
        ((EditText) editor.findViewById(R.id.yellow_page_et_company)).setText("本公司物流");
        ((EditText) editor.findViewById(R.id.yellow_page_et_tel1)).setText("13812345678");
        ((EditText) editor.findViewById(R.id.yellow_page_et_tel2)).setText("010-88886666");
        ((EditText) editor.findViewById(R.id.yellow_page_et_business)).setText("京津冀整车专线");
        ((CheckBox) editor.findViewById(R.id.yellow_page_cb_type1)).setChecked(true);
        GridView tags = editor.findViewById(R.id.yellow_page_sgv_tags);
        // Builds the tag cell at position 1 and clicks its checkbox. The test expects this choice
        // to surface as card.feature.
        tags.getAdapter().getView(1, null, tags).findViewById(R.id.cb_yellow_tag).performClick();

        // The start address comes back with result code 111, and its area code ends up as
        // card.originCode.
        OldServicesData.answer(editor, pick(editor, R.id.yellow_page_rl_start), 111,
                new Intent().putExtra("address", "北京市东城区").putExtra("areaCode", "110101"));
        OldServicesData.answer(editor, pick(editor, R.id.yellow_page_rl_end), Activity.RESULT_OK, new Intent()
                .putExtra("mainCity", "120100").putExtra("mainCityName", "天津市")
                .putExtra("otherCity", "130100").putExtra("otherCityName", "石家庄市"));
        OldServicesData.answer(editor, pick(editor, R.id.yellow_page_rl_contact), Activity.RESULT_OK, new Intent()
                .putExtra("contact", "[{\"address\":\"北京市东城区1号\",\"phones\":[\"13812345678\"]}]"));

        // The logo screen is built from the very intent the editor started, and its result is fed
        // back through that same intent.
        Intent toLogo = pick(editor, R.id.yellow_page_rl_logo);
        YellowLogoActivity logo = Robolectric.buildActivity(YellowLogoActivity.class, toLogo).setup().get();
        click(logo.findViewById(R.id.yellow_logo_rl));
        OldServicesData.answer(logo, shadowOf(logo).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("path", OldServicesData.photo("logo.jpg")));
        click(logo.findViewById(R.id.yellow_logo_btn));
        // The logo submit completes asynchronously, so the test waits for the screen to finish
        // before reading its result intent.
        idleUntil(logo::isFinishing);
        OldServicesData.answer(editor, toLogo, Activity.RESULT_OK, shadowOf(logo).getResultIntent());

        Intent toPictures = pick(editor, R.id.yellow_page_rl_img);
        YellowPictureActivity pictures = Robolectric.buildActivity(YellowPictureActivity.class, toPictures).setup().get();
        pictures.findViewById(R.id.yellow_picture_rl_1).performClick();
        OldServicesData.answer(pictures, shadowOf(pictures).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("path", OldServicesData.photo("p1.jpg")));
        pictures.findViewById(R.id.yellow_picture_btn).performClick();
        OldServicesData.answer(editor, toPictures, Activity.RESULT_OK, shadowOf(pictures).getResultIntent());

        editor.findViewById(R.id.yellow_page_btn_submit).performClick();
        // The submit completes asynchronously; the editor finishes with RESULT_OK once the card is
        // stored.
        idleUntil(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        OldServices.Card card = data.services.cardOf(data.ownerId);
        assertEquals("2", card.state);
        assertEquals("本公司物流", card.firm);
        // The two phone fields are stored as one string, first then second, joined by a comma.
        assertEquals("13812345678,010-88886666", card.businessPhone);
        // goodsType and feature are compared with fixed ids, the ones expected from the first type
        // box and the tag at position 1.
        assertEquals("69741cbfab7a46538499bb66db8b07c3", card.goodsType);
        assertEquals("cd95b028512a4644b32bfde136e5ef34", card.feature);
        assertEquals("110101", card.originCode);
        // The main and other cities from the end-city result land in separate lists, important and
        // unimportant.
        assertEquals(Arrays.asList("120100"), card.important);
        assertEquals(Arrays.asList("130100"), card.unimportant);
        assertEquals(1, card.contacts.size());
        // Images are keyed by upload/yellowpages/ plus the card id and file name. The value marks
        // the logo as "0" and the picture as "1".
        assertEquals("0", card.images.get("upload/yellowpages/" + card.id + "-logo.jpg"));
        assertEquals("1", card.images.get("upload/yellowpages/" + card.id + "-p1.jpg"));
        // A plain submit pins nothing.
        assertNull(card.topUntil);
    }

    @Test
    public void anIncompleteEntryIsNotSent() {
        YellowPageEditActivity editor = open();
        ((EditText) editor.findViewById(R.id.yellow_page_et_company)).setText("本公司物流");
        // Only the company name is set, so the submit is refused with 请填写完整信息, the editor stays
        // open and no card exists.
        editor.findViewById(R.id.yellow_page_btn_submit).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertNull(data.services.cardOf(data.ownerId));
    }
}
