/*
 * Walks the certification form end to end. Each photo slot is filled by building the sub-screen
 * from the intent the form started, answering its picker through pick, and handing the
 * sub-screen's result back to the form with receiveResult. Format errors are checked one field at
 * a time. A full submit is then checked in the server store and in SpUtils, and a second open must
 * show the sent values and accept changed ones.
 */
package com.belvavan.owner.view.loginregister.register;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.OldOwners;
import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ImageSelectDialog;
import com.belvavan.owner.view.controls.MyDialog;
import com.belvavan.owner.view.loginregister.CardActivity;

import com.belvavan.server.OldAccounts;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shipper certification form that nothing opens (CertificationActivity), with the ID card
 * (CardActivity) and business licence (LicenseActivity) photo screens it asks, and the review notice.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void certifiesTheCompanyAndShowsWhatWasSentWhenOpenedAgain() {
        Store.Account account = OldOwners.signedIn(app, "123456");
        CertificationActivity form = open();
        click(form.findViewById(R.id.btn_legal_person_card));
        // The form started the card screen for a result; its intent is reused so the card screen
        // starts with whatever the form put in it.
        ShadowActivity.IntentForResult cardAsked = shadowOf(form).getNextStartedActivityForResult();
        CardActivity card = Robolectric.buildActivity(CardActivity.class, cardAsked.intent).setup().get();
        // Gives the card screen a caller, as a real start for a result would.
        shadowOf(card).setCallingActivity(form.getComponentName());
        pick(card, R.id.img_card_front);
        pick(card, R.id.img_card_back);
        click(card.findViewById(R.id.btn_card_ok));
        assertEquals(103, shadowOf(card).getResultCode());
        // Robolectric does not pass results between separately built activities, so the card
        // screen's code 103 and result intent are handed to the form by hand.
        shadowOf(form).receiveResult(cardAsked.intent, 103, shadowOf(card).getResultIntent());
        assertEquals("已添加", ((Button) form.findViewById(R.id.btn_legal_person_card)).getText().toString());

        // A ten-digit contact phone is refused and the eleven-digit one below passes; each toast
        // is asserted straight after the click, so these checks run before any request.
        fill(form, "贝尔物流", "王五", "1391234567", "张三", "110101199003071234");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("联系人电话格式错误", ShadowToast.getTextOfLatestToast());
        // A ten-digit ID number is refused, while an eighteen-digit one here and a fifteen-digit
        // one on the second submit are both accepted.
        fill(form, "贝尔物流", "王五", "13912345678", "张三", "1101011990");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("身份证号码格式有误", ShadowToast.getTextOfLatestToast());
        fill(form, "贝尔物流", "王五", "13912345678", "张三", "110101199003071234");
        submit(form);
        // This Owner is read once and asserted again after the second submit, so the store must
        // update this object rather than put a new one in its place.
        OldAccounts.Owner owner = OldOwners.store().oldAccounts.owner(account);
        assertEquals("2", owner.state);
        assertEquals("2", SpUtils.getState(app));
        assertEquals("贝尔物流", owner.certification.get("companyName"));
        assertEquals("110101199003071234", owner.certification.get("identityNum"));
        assertTrue(owner.certificationPhotos.contains("businessLicensePhoto"));

        // Opening again loads the earlier certification, which is why open waits for a reply
        // before the fields are read.
        CertificationActivity again = open();
        assertEquals("贝尔物流", ((EditText) again.findViewById(R.id.edt_company_name)).getText().toString());
        assertEquals("13912345678", ((EditText) again.findViewById(R.id.edt_linkmanphone)).getText().toString());
        fill(again, "贝尔运输", "赵六", "15800001111", "李四", "110101800101123");
        submit(again);
        assertEquals("贝尔运输", owner.certification.get("companyName"));
        assertEquals("15800001111", owner.certification.get("contactsPhone"));
        assertEquals("110101800101123", owner.certification.get("identityNum"));
    }

    /**
     * Builds the form and waits for its reply, so the fields already hold any saved data when it
     * returns.
     */
    private CertificationActivity open() {
        CertificationActivity form = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        OldOwners.awaitReply();
        return form;
    }

    /**
     * Overwrites all five fields on every call, so each call leaves the form in a known state
     * whatever an earlier call typed.
     */
    private static void fill(CertificationActivity form, String company, String linkman, String phone, String person, String id) {
        ((EditText) form.findViewById(R.id.edt_company_name)).setText(company);
        ((EditText) form.findViewById(R.id.edt_linkman)).setText(linkman);
        ((EditText) form.findViewById(R.id.edt_linkmanphone)).setText(phone);
        ((EditText) form.findViewById(R.id.edt_legal_person)).setText(person);
        ((EditText) form.findViewById(R.id.edt_idcard)).setText(id);
    }

    /** Adds the business licence through its screen, submits and waits for the notice. */
    private void submit(CertificationActivity form) {
        click(form.findViewById(R.id.btn_business_license));
        ShadowActivity.IntentForResult licenseAsked = shadowOf(form).getNextStartedActivityForResult();
        LicenseActivity license = Robolectric.buildActivity(LicenseActivity.class, licenseAsked.intent).setup().get();
        click(license.findViewById(R.id.btn_license_ok));
        // The first tap comes before any photo is picked, so it must be refused; this holds on
        // every submit, the second one included.
        assertEquals("请添加营业执照照片", ShadowToast.getTextOfLatestToast());
        pick(license, R.id.img_license);
        click(license.findViewById(R.id.btn_license_ok));
        // The licence screen's result is delivered by hand with code 103, the same code the card
        // screen returns.
        shadowOf(form).receiveResult(licenseAsked.intent, 103, shadowOf(license).getResultIntent());
        assertEquals("已添加", ((Button) form.findViewById(R.id.btn_business_license)).getText().toString());
        click(form.findViewById(R.id.btn_submit));
        // Success shows a MyDialog, so waiting until it is showing means the server has answered
        // before the store is checked.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theReviewNoticeSaysTheCertificationIsBeingReviewed() {
        ExaminationActivity notice = Robolectric.buildActivity(ExaminationActivity.class).setup().get();
        assertEquals("您的认证资料已提交，正在审核中，请耐心等待",
                ((TextView) notice.findViewById(R.id.txt_examination)).getText().toString());
    }

    /** Clicks the photo slot and lets the picker answer with a new photo file. */
    private void pick(Activity screen, int slot) {
        click(screen.findViewById(slot));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageSelectDialog.class.getName(), picker.intent.getComponent().getClassName());
        // slot is a view id, so the file is named after that number, e.g. an id of 42 gives
        // 42.jpg, and each slot gets its own file.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(ImageSelectDialog.RESULT_PATH, OldOwners.photo(app, slot + ".jpg").getPath()));
    }
}
