package com.belvavan.owner.view.loginregister.register;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.OldOwners;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.ImageSelectDialog;
import com.belvavan.owner.view.loginregister.CardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shipper certification form that nothing opens (CertificationActivity), with the ID card
 * (CardActivity) and business licence (LicenseActivity) photo screens it asks, and the review notice.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void takesTheIdCardAndLicencePhotosAndChecksPhoneAndIdNumber() {
        CertificationActivity form = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        click(form.findViewById(R.id.btn_legal_person_card));
        ShadowActivity.IntentForResult cardAsked = shadowOf(form).getNextStartedActivityForResult();
        CardActivity card = Robolectric.buildActivity(CardActivity.class, cardAsked.intent).setup().get();
        shadowOf(card).setCallingActivity(form.getComponentName());
        pick(card, R.id.img_card_front);
        pick(card, R.id.img_card_back);
        click(card.findViewById(R.id.btn_card_ok));
        assertEquals(103, shadowOf(card).getResultCode());
        shadowOf(form).receiveResult(cardAsked.intent, 103, shadowOf(card).getResultIntent());
        assertEquals("已添加", ((Button) form.findViewById(R.id.btn_legal_person_card)).getText().toString());

        click(form.findViewById(R.id.btn_business_license));
        ShadowActivity.IntentForResult licenseAsked = shadowOf(form).getNextStartedActivityForResult();
        LicenseActivity license = Robolectric.buildActivity(LicenseActivity.class, licenseAsked.intent).setup().get();
        click(license.findViewById(R.id.btn_license_ok));
        assertEquals("请添加营业执照照片", ShadowToast.getTextOfLatestToast());
        pick(license, R.id.img_license);
        click(license.findViewById(R.id.btn_license_ok));
        assertEquals(103, shadowOf(license).getResultCode());
        shadowOf(form).receiveResult(licenseAsked.intent, 103, shadowOf(license).getResultIntent());
        assertEquals("已添加", ((Button) form.findViewById(R.id.btn_business_license)).getText().toString());

        ((EditText) form.findViewById(R.id.edt_linkmanphone)).setText("1391234567");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("联系人电话格式错误", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edt_linkmanphone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.edt_idcard)).setText("1101011990");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("身份证号码格式有误", ShadowToast.getTextOfLatestToast());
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
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(ImageSelectDialog.RESULT_PATH, OldOwners.photo(app, slot + ".jpg").getPath()));
    }
}
