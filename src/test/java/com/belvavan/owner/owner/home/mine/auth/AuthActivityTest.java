/*
 * Tests of the certification form and the screens it opens for company, licence, ID card, car, car
 * type, driving book and address, checked against the backend's Mine records. The form's data
 * lives in the static AuthPresenter.authInfo: setUp resets it, and openForm and fill write into it
 * before or while the form is shown. Child screens are opened from the intent their parent started
 * (openStarted), and their results are handed back with returnTo, as the system does after
 * startActivityForResult. What the server kept is then read from mine.auths and uploaded photos
 * from mine.files.
 */
package com.belvavan.owner.owner.home.mine.auth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.bean.AuthInfo;
import com.belvavan.owner.owner.home.mine.MineFixtures;
import com.belvavan.owner.owner.home.mine.auth.car.AuthCarInfoActivity;
import com.belvavan.owner.owner.home.mine.auth.car.drivebook.DriveBookActivity;
import com.belvavan.owner.owner.home.mine.auth.car.type.CarTypeActivity;
import com.belvavan.owner.owner.home.mine.auth.company.CompanyActivity;
import com.belvavan.owner.owner.home.mine.auth.done.AuthDoneActivity;
import com.belvavan.owner.owner.home.mine.auth.idcard.IdCardActivity;
import com.belvavan.owner.owner.home.mine.auth.license.LicenseActivity;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.address.SelectAddressActivity;
import com.belvavan.server.Mine;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.belvavan.owner.owner.entity.CarNeedEntity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static com.belvavan.owner.owner.home.mine.MineFixtures.click;
import static com.belvavan.owner.owner.home.mine.MineFixtures.openStarted;
import static com.belvavan.owner.owner.home.mine.MineFixtures.pickPhoto;
import static com.belvavan.owner.owner.home.mine.MineFixtures.returnTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    /**
     * The signed-in account for the test; one test replaces it with a second sign-in.
     */
    private Store.Account owner;
    private Mine mine;

    @Before
    public void setUp() {
        mine = TestBackend.get().store.mine;
        owner = MineFixtures.signIn();
        // Gives each test an empty form in the static field the form screens share.
        AuthPresenter.authInfo = new AuthInfo();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void typePlate(String plate) {
        // The plate keyboard is a popup, so it is found as the application's latest PopupWindow
        // rather than through the activity's views.
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView keys = (GridView) keyboard.getContentView().findViewById(R.id.plate_keyboard_gv_keys);
        for (char c : plate.toCharArray()) {
            boolean typed = false;
            // Each character is matched against the keyboard adapter's items by string value. The
            // typed flag stops the search at the first matching key, and a character with no key
            // fails with its name in the message.
            for (int i = 0; i < keys.getAdapter().getCount() && !typed; i++) {
                if (keys.getAdapter().getItem(i).equals(String.valueOf(c))) {
                    keys.performItemClick(null, i, i);
                    typed = true;
                }
            }
            assertTrue("no key " + c, typed);
        }
        // The keyboard's OK button is what writes the typed plate into the car screen.
        keyboard.getContentView().findViewById(R.id.plate_keyboard_btn_ok).performClick();
    }

    /** Ticks the choice with this name in one of the car type screen's grids. */
    private static void choose(CarTypeActivity screen, int grid, String name) {
        AdapterView<?> view = (AdapterView<?>) screen.findViewById(grid);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Rows are made with the adapter's getView rather than read from the grid, so a choice
            // is found even if it has not been laid out; the first row whose radio label equals
            // the name is ticked.
            View row = view.getAdapter().getView(i, null, view);
            RadioButton cb = (RadioButton) row.findViewById(R.id.car_need_item_cb);
            if (cb.getText().toString().equals(name)) {
                cb.performClick();
                return;
            }
        }
        // No matching label fails the test instead of leaving the choice unset.
        throw new AssertionError("no choice " + name);
    }

    /** A complete form whose photos were all picked on the phone. */
    private static AuthInfo filledForm(String plate) throws IOException {
        // Every photo is a local path, as if just picked, so submitting this form has to upload
        // all four.
        AuthInfo info = new AuthInfo();
        info.companyId = "c1";
        info.companyName = "安达物流有限公司";
        info.name = "王五";
        info.idNumber = "110105198001011234";
        info.cardFront = photo("f");
        info.cardBack = photo("b");
        info.driveLic = photo("l");
        info.carInfo.plateNumber = plate;
        // Car type and length are set to entries with fixed ids, as the car type screen would
        // return them.
        info.carInfo.carType = new CarNeedEntity.ResultBean("t1", "平板");
        info.carInfo.carLength = new CarNeedEntity.ResultBean("l4", "9.6米");
        info.carInfo.driveBook = photo("d");
        info.area = "北京市北京市东城区";
        info.address = "东四1号";
        return info;
    }

    /**
     * Opens the form with a name kept from an earlier visit, and waits for its load: with no
     * submission on the server the form shows what it kept.
     */
    private static AuthActivity openForm(String keptName) {
        // The name is written into the shared form data before the screen opens. With no
        // submission on the server the form shows this kept data, so the name field matching
        // keptName marks the end of the load.
        AuthPresenter.authInfo.name = keptName;
        AuthActivity auth = MineFixtures.open(AuthActivity.class, null);
        TestBackend.idleUntil(() -> text(auth, R.id.auth_et_name).equals(keptName));
        return auth;
    }

    /** Fills in the form and types its name and ID number, which the screen takes at submit. */
    private static void fill(AuthActivity auth, String plate) throws IOException {
        // The whole form object is replaced, but the name and ID number are read from the edit
        // fields at submit, so they are typed in as well.
        AuthPresenter.authInfo = filledForm(plate);
        ((TextView) auth.findViewById(R.id.auth_et_name)).setText(AuthPresenter.authInfo.name);
        ((TextView) auth.findViewById(R.id.auth_et_id)).setText(AuthPresenter.authInfo.idNumber);
    }

    private static String photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        // Three bytes in the cache directory are enough here; these forms keep only the file's
        // path.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file.getPath();
    }

    @Test
    public void anOwnerCertifiesWithPhotosCompanyCarAndAddressAndTheServerReviewsIt() throws IOException {
        AuthActivity auth = openForm("李四");

        click(auth, R.id.auth_rl_company);
        CompanyActivity company = openStarted(auth, CompanyActivity.class);
        ListView companies = (ListView) company.findViewById(R.id.sortlistview_l_listview);
        TestBackend.idleUntil(() -> companies.getAdapter() != null);
        companies.getAdapter().getView(1, null, companies).findViewById(R.id.company_item_tv_name).performClick();
        returnTo(auth, company);
        assertEquals("北方运输集团", text(auth, R.id.auth_tv_company));

        ((TextView) auth.findViewById(R.id.auth_et_name)).setText("李四");
        ((TextView) auth.findViewById(R.id.auth_et_id)).setText("11010519800101123X");

        click(auth, R.id.auth_rl_driver_lic);
        LicenseActivity license = openStarted(auth, LicenseActivity.class);
        pickPhoto(license, R.id.auth_license_fl_photo, "license");
        click(license, R.id.license_ac_btn_ok);
        returnTo(auth, license);

        click(auth, R.id.auth_rl_idcard);
        IdCardActivity idCard = openStarted(auth, IdCardActivity.class);
        pickPhoto(idCard, R.id.idcard_ac_iv_front, "front");
        pickPhoto(idCard, R.id.idcard_ac_iv_back, "back");
        click(idCard, R.id.idcard_ac_btn_submit);
        returnTo(auth, idCard);
        // The ID card row's status changes once both sides were picked and the card screen
        // returned its result.
        assertEquals("已添加", text(auth, R.id.auth_tv_idcard));

        click(auth, R.id.auth_rl_car);
        AuthCarInfoActivity car = openStarted(auth, AuthCarInfoActivity.class);
        click(car, R.id.auth_car_info_rl_number);
        typePlate("京A12345");
        assertEquals("京A12345", text(car, R.id.auth_car_info_tv_number));
        click(car, R.id.auth_car_info_rl_type);
        CarTypeActivity type = openStarted(car, CarTypeActivity.class);
        // Both grids are filled from separate backend replies, so the wait needs both adapters
        // before choosing.
        TestBackend.idleUntil(() -> ((AdapterView<?>) type.findViewById(R.id.car_need_sgv_car_type)).getAdapter() != null
                && ((AdapterView<?>) type.findViewById(R.id.car_need_sgv_car_length)).getAdapter() != null);
        choose(type, R.id.car_need_sgv_car_type, "厢式");
        choose(type, R.id.car_need_sgv_car_length, "9.6米");
        click(type, R.id.car_need_ok);
        returnTo(car, type);
        // The car screen joins the chosen type and length with a slash.
        assertEquals("厢式/9.6米", text(car, R.id.auth_car_info_tv_type));
        click(car, R.id.auth_car_info_rl_book);
        DriveBookActivity book = openStarted(car, DriveBookActivity.class);
        pickPhoto(book, R.id.drive_book_fl_photo, "book");
        click(book, R.id.drive_book_btn_ok);
        returnTo(car, book);
        click(car, R.id.auth_car_info_btn_ok);
        // The car screen finishes itself on OK; its result is only handed back to the form
        // afterwards.
        assertTrue(car.isFinishing());
        returnTo(auth, car);
        assertEquals("已添加", text(auth, R.id.auth_tv_car));

        click(auth, R.id.auth_rl_address);
        Intent picker = shadowOf(auth).getNextStartedActivity();
        assertEquals(SelectAddressActivity.class.getName(), picker.getComponent().getClassName());
        // The address picker is not opened; its result is given directly with area, street
        // address, region ids and coordinates.
        shadowOf(auth).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("area", "北京市北京市朝阳区")
                .putExtra("address", "建国路1号").putExtra("provinceId", "110000").putExtra("cityId", "110100")
                .putExtra("countyId", "110105").putExtra("longitude", "116.46").putExtra("latitude", "39.92"));
        // The address row shows the area followed by the street address.
        assertEquals("北京市北京市朝阳区建国路1号", text(auth, R.id.auth_tv_address));

        click(auth, R.id.auth_btn_submit);
        // Submission uploads photos and then posts the form, so the test waits until the form
        // finishes.
        TestBackend.idleUntil(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        Mine.Auth stored = mine.auths.get(owner.id);
        // A new submission is stored as under review, not certified.
        assertEquals(Mine.REVIEWING, stored.state);
        assertEquals("李四", stored.name);
        assertEquals("c2", stored.companyId);
        assertEquals("京A12345", stored.plateNumber);
        assertEquals("厢式", stored.carType.name);
        assertEquals("9.6米", stored.carLength.name);
        assertEquals("建国路1号", stored.address);
        // Each uploaded photo is kept in mine.files under the URL the submission records.
        assertTrue(mine.files.containsKey(stored.cardBackUrl));
        assertTrue(mine.files.containsKey(stored.driveBookUrl));
        // No car photo was picked, so the stored URL is empty.
        assertEquals("", stored.carPhotoUrl);

        // After submitting, the form also started the done screen, which saved status "2" for the
        // user.
        AuthDoneActivity done = openStarted(auth, AuthDoneActivity.class);
        assertEquals("2", UserUtils.getStatus(done));
        // Advancing the main looper's clock by three seconds lets the done screen's delayed close
        // run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(done.isFinishing());
    }

    @Test
    public void theFormSaysWhatIsMissingFirstAndSendsNothingUntilComplete() throws IOException {
        AuthActivity auth = openForm("王五");
        click(auth, R.id.auth_btn_submit);
        // The company is checked first; with none chosen nothing else is reported.
        assertEquals("请选择所属公司", ShadowToast.getTextOfLatestToast());

        AuthInfo info = filledForm("京B12345");
        // From here AuthPresenter.check is called directly, each step fixing the previous failure
        // so the next check in order is reached; a shortened ID number is refused.
        info.idNumber = "11010519800101";
        assertEquals("请输入正确的身份证号码", AuthPresenter.check(info));
        info.idNumber = "110105198001011234";
        info.cardBack = null;
        assertEquals("请添加身份证照片", AuthPresenter.check(info));
        // An earlier uploaded back side, known by its URL, satisfies the photo check in place of a
        // local file.
        info.cardBackUrl = "http://photo";
        info.carInfo.plateNumber = "";
        assertEquals("请添加车辆信息", AuthPresenter.check(info));
        info.carInfo.plateNumber = "京B12345";
        info.area = "";
        info.address = "";
        assertEquals("请选择经营地址", AuthPresenter.check(info));
        // None of the refused attempts reached the server.
        assertFalse(mine.auth(owner.id).submitted);
    }

    @Test
    public void theServerRefusesAPlateOfAnotherOwnerAndASecondSubmissionUnderReview() throws IOException {
        // Another account certifies the plate first; signing in again then makes a new account the
        // current owner.
        Mine.Auth other = mine.auth(MineFixtures.signIn().id);
        other.plateNumber = "京C12345";
        other.state = Mine.CERTIFIED;
        owner = MineFixtures.signIn();

        AuthActivity auth = openForm("王五");
        fill(auth, "京C12345");
        click(auth, R.id.auth_btn_submit);
        Button submit = (Button) auth.findViewById(R.id.auth_btn_submit);
        // The submit button is disabled while the request runs, so its being enabled again means
        // the server's refusal arrived.
        TestBackend.idleUntil(submit::isEnabled);
        assertEquals("该车牌号已被其他车主认证", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());

        // With the owner's own record already under review the server refuses any new submission,
        // even with a free plate.
        mine.auth(owner.id).state = Mine.REVIEWING;
        AuthPresenter.authInfo.carInfo.plateNumber = "京C54321";
        click(auth, R.id.auth_btn_submit);
        TestBackend.idleUntil(submit::isEnabled);
        assertEquals("您的认证信息正在审核中，请勿重复提交", ShadowToast.getTextOfLatestToast());
        // The refused submission left the stored record's plate empty.
        assertEquals("", mine.auth(owner.id).plateNumber);
    }

    @Test
    public void aRejectedCertificationIsShownAgainAndGoesBackWithTheSamePhotos() throws IOException {
        AuthActivity first = openForm("王五");
        fill(first, "京D12345");
        click(first, R.id.auth_btn_submit);
        TestBackend.idleUntil(first::isFinishing);
        // The server rejects the first submission; its front-side URL is kept to compare after
        // resubmitting.
        mine.review(owner.id, false);
        String cardFrontUrl = mine.auth(owner.id).cardFrontUrl;

        AuthActivity auth = MineFixtures.open(AuthActivity.class, null);
        TestBackend.idleUntil(() -> text(auth, R.id.auth_et_name).equals("王五"));
        // Photos the server already has are shown as added and changeable, read from the rejected
        // submission.
        assertEquals("已添加,点击修改", text(auth, R.id.auth_tv_idcard));
        assertEquals("已添加,点击修改", text(auth, R.id.auth_tv_driver_lic));
        assertEquals("已添加", text(auth, R.id.auth_tv_car));
        assertEquals("北京市北京市东城区东四1号", text(auth, R.id.auth_tv_address));

        click(auth, R.id.auth_rl_car);
        AuthCarInfoActivity car = openStarted(auth, AuthCarInfoActivity.class);
        // The car screen is filled from the same rejected data.
        assertEquals("平板/9.6米", text(car, R.id.auth_car_info_tv_type));
        assertEquals("已添加,点击修改", text(car, R.id.auth_car_info_tv_book));

        // Submitting again without picking new photos sends the earlier URLs: the record goes back
        // under review with the same front-side URL.
        click(auth, R.id.auth_btn_submit);
        TestBackend.idleUntil(auth::isFinishing);
        assertEquals(Mine.REVIEWING, mine.auth(owner.id).state);
        assertEquals(cardFrontUrl, mine.auth(owner.id).cardFrontUrl);
    }
}
