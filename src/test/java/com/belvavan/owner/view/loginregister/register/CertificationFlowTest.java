/*
 * Runs the owner certification screens under Robolectric. The chooser starts the personal or
 * company form, and each form's sub-screens are answered through answer with a result code and
 * extras. A submit must reach MenuActivity and leave the owner type, fields and photos in the
 * server store. The last test checks the forms' local refusals in order and that none of them
 * starts a screen.
 */
package com.belvavan.owner.view.loginregister.register;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.OldOwners;
import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.publishtruck.SelectAddress;
import com.belvavan.owner.view.publishtruck.UploadPhotosActivity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Owner certification: AttestationActivity, then PersonActivity or CompanyActivity. */
@RunWith(RobolectricTestRunner.class)
public class CertificationFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void certifiesAPersonWithDrivingLicenceCarsAndAddress() {
        Store.Account account = OldOwners.signedIn(app, "123456");
        AttestationActivity attestation = Robolectric.buildActivity(AttestationActivity.class).setup().get();
        // tv_person starts PersonActivity; building it from that intent keeps the chooser's
        // extras, which the third test supplies by hand as "ownerType".
        click(attestation.findViewById(R.id.tv_person));
        Intent intent = shadowOf(attestation).getNextStartedActivity();
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, intent).setup().get();

        ((EditText) person.findViewById(R.id.ed_name)).setText("张三");
        ((EditText) person.findViewById(R.id.ed_chedui_card)).setText("110101199003071234");
        click(person.findViewById(R.id.te_driver));
        // The driving-licence screen answers code 200 with the photo path under
        // "positivePhotoPath"; the slot then reads "已添加".
        answer(person, UploadPhotosActivity.class, 200, new Intent().putExtra("positivePhotoPath",
                OldOwners.photo(app, "licence.jpg").getPath()));
        click(person.findViewById(R.id.te_vehicle));
        // The vehicle screen answers code 111 with "boo", the same code and extra that
        // VehicleinformationActivity returns when it saves.
        answer(person, VehicleinformationActivity.class, 111, new Intent().putExtra("boo", "boo"));
        click(person.findViewById(R.id.tv_chedui_address));
        // The address screen answers code 120; its "areaCode" extra is what ends up as the
        // certification's areaCode.
        answer(person, SelectAddress.class, 120, new Intent().putExtra("address", "北京市东城区东直门").putExtra("areaCode", "110101")
                .putExtra("companyAddress", "北京市东城区东直门"));
        assertEquals("已添加", ((TextView) person.findViewById(R.id.te_driver)).getText().toString());
        assertEquals("已添加", ((TextView) person.findViewById(R.id.te_vehicle)).getText().toString());

        click(person.findViewById(R.id.btn_register_register));
        // peek leaves the start queued, so the next line can still take it; this waits for the
        // reply that ends the submit.
        TestBackend.idleUntil(() -> shadowOf(person).peekNextStartedActivity() != null);
        Intent next = shadowOf(person).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        // MenuActivity receives "state" as the string "AuthenticationActivity".
        assertEquals("AuthenticationActivity", next.getStringExtra("state"));
        assertEquals("2", SpUtils.getState(app));
        OldAccounts.Owner owner = OldOwners.store().oldAccounts.owner(account);
        assertEquals("2", owner.state);
        assertEquals("个人用户", owner.ownerType);
        assertEquals("张三", owner.certification.get("name"));
        assertEquals("110101", owner.certification.get("areaCode"));
        assertTrue(owner.certificationPhotos.contains("obverseSideIdentity"));
    }

    @Test
    public void certifiesACompanyWithItsScaleAndBusinessLicence() {
        Store.Account account = OldOwners.signedIn(app, "123456");
        AttestationActivity attestation = Robolectric.buildActivity(AttestationActivity.class).setup().get();
        click(attestation.findViewById(R.id.tv_share));
        CompanyActivity company = Robolectric.buildActivity(CompanyActivity.class,
                shadowOf(attestation).getNextStartedActivity()).setup().get();

        ((EditText) company.findViewById(R.id.ed_name)).setText("李四");
        ((EditText) company.findViewById(R.id.ed_phone)).setText("13912345678");
        ((EditText) company.findViewById(R.id.ed_company_card)).setText("11010119800101123X");
        ((EditText) company.findViewById(R.id.ed_company_name)).setText("贝尔物流");
        click(company.findViewById(R.id.tv_conpany_scale));
        // The scale dialog's tv_vehicle choice leads to the size "1-5辆", which is kept on the
        // server and under "scale" in SpUtils.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_vehicle));
        click(company.findViewById(R.id.tv_company_addresss));
        // Unlike the person form's answer, this one carries no "companyAddress" extra, and the
        // submit still goes through.
        answer(company, SelectAddress.class, 120, new Intent().putExtra("address", "上海市浦东新区").putExtra("areaCode", "310115"));
        click(company.findViewById(R.id.te_business));
        // The licence screen answers code 103 with the path under "license", which is stored as
        // "licenseCertificatePhoto".
        answer(company, LicenseActivity.class, 103, new Intent().putExtra("license", OldOwners.photo(app, "license.jpg").getPath()));

        click(company.findViewById(R.id.btn_register_register));
        TestBackend.idleUntil(() -> shadowOf(company).peekNextStartedActivity() != null);
        assertEquals(MenuActivity.class.getName(), shadowOf(company).getNextStartedActivity().getComponent().getClassName());
        OldAccounts.Owner owner = OldOwners.store().oldAccounts.owner(account);
        assertEquals("公司用户", owner.ownerType);
        assertEquals("贝尔物流", owner.certification.get("companyName"));
        assertEquals("1-5辆", owner.certification.get("size"));
        assertTrue(owner.certificationPhotos.contains("licenseCertificatePhoto"));
        assertEquals("1-5辆", SpUtils.getScale(app, "scale"));
    }

    @Test
    public void checksTheFormsFieldsInOrderBeforeSending() {
        OldOwners.signedIn(app, "123456");
        // Built without the chooser, so the owner type comes only from this extra.
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class,
                new Intent().putExtra("ownerType", "个人用户")).setup().get();
        // Each refusal here is asserted straight after the click, so these checks run locally; an
        // empty name is the first one hit.
        click(person.findViewById(R.id.btn_register_register));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) person.findViewById(R.id.ed_name)).setText("张abc三");
        // The Latin letters are dropped as the text is set, and only the two Chinese characters
        // stay.
        assertEquals("张三", ((EditText) person.findViewById(R.id.ed_name)).getText().toString());
        ((EditText) person.findViewById(R.id.ed_chedui_card)).setText("110101199013071234");
        // This ID differs from the accepted one only in the two digits after the year, 13 instead
        // of 03, so the check reads more than length and digits.
        click(person.findViewById(R.id.btn_register_register));
        assertEquals("输入的身份证号有误,请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) person.findViewById(R.id.ed_chedui_card)).setText("110101199003071234");
        click(person.findViewById(R.id.btn_register_register));
        // With name and ID valid, the next refusal is the absent driving licence, so the ID is
        // checked before the photos.
        assertEquals("请添加驾驶证", ShadowToast.getTextOfLatestToast());

        // The company form also serves a third owner type, with its title passed in.
        CompanyActivity company = Robolectric.buildActivity(CompanyActivity.class,
                new Intent().putExtra("ownerType", "个体用户").putExtra("title", "个体户")).setup().get();
        ((EditText) company.findViewById(R.id.ed_name)).setText("李四");
        ((EditText) company.findViewById(R.id.ed_phone)).setText("1391234567");
        // A ten-digit phone is refused; the eleven-digit one in the company test above passes.
        click(company.findViewById(R.id.btn_register_register));
        assertEquals("输入的电话格式有误,请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(person).getNextStartedActivity());
        assertNull(shadowOf(company).getNextStartedActivity());
    }

    /** The screen that the last click opened for a result answers with this code and data. */
    private static void answer(android.app.Activity activity, Class<?> screen, int code, Intent data) {
        // Takes the start made for a result, checks it went to the expected class, then delivers
        // the answer to the form.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Robolectric records a start for a result in the plain started queue too; without
        // clearing, the later peek and getNextStartedActivity would find this sub-screen instead
        // of what the submit opens.
        shadowOf(activity).clearNextStartedActivities();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(started.intent, code, data);
    }
}
