/*
 * Tests of the ID card screen and the company list against the backend. The ID card tests sign an
 * owner in, open the screen with extras that set its mode or a side already uploaded, pick photos
 * through the picker as MineFixtures answers it, and check the toast, finish and result. The
 * company test reads the list's adapter once the backend's reply has filled it, filters it by
 * typed text, and empties the server's company list to see the empty view.
 */
package com.belvavan.owner.owner.home.mine.auth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.adapter.CompanyAdapter;
import com.belvavan.owner.owner.home.mine.MineFixtures;
import com.belvavan.owner.owner.home.mine.auth.company.CompanyActivity;
import com.belvavan.owner.owner.home.mine.auth.idcard.IdCardActivity;
import com.belvavan.server.Mine;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.belvavan.owner.owner.home.mine.MineFixtures.click;
import static com.belvavan.owner.owner.home.mine.MineFixtures.pickPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IdCardAndCompanyTest {

    @Test
    public void uploadingTheIdCardNeedsBothSidesAndTheServerKeepsThem() throws IOException {
        Store.Account owner = MineFixtures.signIn();
        // With FLAG_UPLOAD the screen uploads both sides on submit instead of only returning
        // paths.
        IdCardActivity idCard = MineFixtures.open(IdCardActivity.class,
                new Intent().putExtra("flag", IdCardActivity.FLAG_UPLOAD));
        pickPhoto(idCard, R.id.idcard_ac_iv_front, "front");
        click(idCard, R.id.idcard_ac_btn_submit);
        // The back side is checked after the front; with only the front picked the screen stays
        // open.
        assertEquals("请选择身份证反面照片", ShadowToast.getTextOfLatestToast());

        pickPhoto(idCard, R.id.idcard_ac_iv_back, "back");
        click(idCard, R.id.idcard_ac_btn_submit);
        // The upload is sent to the backend, so the test waits for the screen to finish.
        TestBackend.idleUntil(idCard::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(idCard).getResultCode());
        Mine mine = TestBackend.get().store.mine;
        assertTrue(mine.files.containsKey(mine.auth(owner.id).cardFrontUrl));
        assertTrue(mine.files.containsKey(mine.auth(owner.id).cardBackUrl));
    }

    @Test
    public void aSideKnownByItsEarlierPictureCountsAndTheOtherIsStillChecked() throws IOException {
        MineFixtures.signIn();
        IdCardActivity idCard = MineFixtures.open(IdCardActivity.class,
                new Intent().putExtra(IdCardActivity.KEY_CARD_FRONT_URL, "/upload/front.jpg"));
        click(idCard, R.id.idcard_ac_btn_submit);
        assertEquals("请选择身份证反面照片", ShadowToast.getTextOfLatestToast());
        assertFalse(idCard.isFinishing());

        pickPhoto(idCard, R.id.idcard_ac_iv_back, "back");
        click(idCard, R.id.idcard_ac_btn_submit);
        // Without FLAG_UPLOAD submitting finishes at once, with no upload to wait for.
        assertTrue(idCard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(idCard).getResultCode());
        // The front side came as a URL, so the result carries no local front path.
        assertNull(shadowOf(idCard).getResultIntent().getStringExtra(IdCardActivity.KEY_CARD_FRONT));
    }

    @Test
    public void companiesAreListedByLetterFilteredByNameOrShownAsNone() {
        TestBackend.get();
        CompanyActivity company = MineFixtures.open(CompanyActivity.class, null);
        ListView list = (ListView) company.findViewById(R.id.sortlistview_l_listview);
        TestBackend.idleUntil(() -> list.getAdapter() != null);
        CompanyAdapter adapter = (CompanyAdapter) list.getAdapter();
        // Four companies are listed; the section for 'H' begins at position 2, and a letter with
        // no company gives -1.
        assertEquals(4, adapter.getCount());
        assertEquals(2, adapter.getPositionForSection('H'));
        assertEquals(-1, adapter.getPositionForSection('Z'));

        ((EditText) company.findViewById(R.id.company_et_input)).setText("运输");
        // Typing into the search field filters the adapter in place down to one company.
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, list);
        row.findViewById(R.id.company_item_tv_name).performClick();
        assertEquals("c2", shadowOf(company).getResultIntent().getStringExtra(CompanyActivity.KEY_COMPANY_ID));

        Mine mine = TestBackend.get().store.mine;
        List<Mine.Company> all = new ArrayList<>(mine.companies);
        // The shared company list is emptied for one screen and restored in finally, so later
        // tests still see the companies.
        mine.companies.clear();
        try {
            CompanyActivity none = MineFixtures.open(CompanyActivity.class, null);
            // With no companies the screen shows its background image and hides the list.
            TestBackend.idleUntil(() -> none.findViewById(R.id.company_iv_bg).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, none.findViewById(R.id.company_slv_list).getVisibility());
        } finally {
            mine.companies.addAll(all);
        }
    }
}
