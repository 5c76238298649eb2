/*
 * Drives the insurance service screens under Robolectric, one step at a time. A click starts a
 * screen, next() waits for the Intent it produced, and open() checks the target class, builds it
 * and waits for any dialog to close. Results that would flow back between screens are delivered by
 * hand with OldServicesData.answer, using the Intent the caller started and the callee's result
 * intent. OldServicesData holds the backend, the owner, the wallet and the services lists. The
 * tests seed it directly and read policies and the wallet balance back from it.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.OldServicesData;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.walletpay.WalletPayActivity;
import com.belvavan.owner.view.loginregister.CardActivity;
import com.belvavan.owner.view.mine.myorder.MyOrderPayActivity;
import com.belvavan.owner.view.serverfuncation.ServerFuncationFragment;
import com.belvavan.owner.view.serverfuncation.guarantee.insured.InsuredPersonListActivity;
import com.belvavan.server.OldMine;
import com.belvavan.server.OldServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 车险保险: buying the driver insurance for a new insured driver, paid from the wallet, and looking
 * at the policies in force and in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class GuaranteeActivityTest {
    /**
     * Rebuilt before every test by setUp, so policies and insured drivers from one test never
     * reach another.
     */
    private OldServicesData data;

    @Before
    public void setUp() {
        data = new OldServicesData();
        // The wallet is later asserted at 91000 fen after a 9000-fen premium, so it starts at
        // 100000 fen, that is 1000 yuan; "123456" is the pay password typed on the wallet screen.
        data.wallet(1000, "123456");
        OldMine.of(data.backend).profile(data.ownerId).idCard = true;
    }

    private static Intent next(Activity from) {
        // A one-element array lets the lambda keep the Intent it found. getNextStartedActivity
        // consumes each Intent, so successive calls return successive starts.
        Intent[] found = new Intent[1];
        idleUntil(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null);
        return found[0];
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checking the target class first makes a wrong navigation fail here with a clear message
        // instead of later as a cast or a missing view.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Waits until no dialog is showing, so a loading dialog started in onCreate has closed
        // before the test touches the screen.
        idleUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Picks the start date in the screen's date dialog; the row shows what the screen made of it. */
    private static String pickStart(InsureDriverActivity insure, LocalDate day) {
        click(insure.findViewById(R.id.linear_insuredriver_shengxiaoriqi));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // DatePickerDialog counts months from zero while LocalDate counts from one; for example, a
        // date in March is passed as month 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // A rejected date leaves the row's prompt text in place, so callers can tell acceptance
        // from refusal by the returned string.
        return ((TextView) insure.findViewById(R.id.txt_insuredriver_shengxiaoriqi)).getText().toString();
    }

    @Test
    public void buyTheDriverInsuranceForANewDriver() {
        // A bare Activity hosts the service-hall fragment so the flow starts from its insurance
        // entry; commitNow attaches the fragment at once, so its views can be found on the next
        // line.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new ServerFuncationFragment(host, null)).commitNow();
        click(host.findViewById(R.id.linear_serverfuncation_baoxian));
        GuaranteeActivity guarantee = open(GuaranteeActivity.class, shadowOf(host).getNextStartedActivity());
        ListView products = guarantee.findViewById(R.id.list_guarantee_baozhang);
        // The product list fills asynchronously; the wait ends when its one product is in the
        // adapter.
        idleUntil(() -> products.getAdapter() != null && products.getAdapter().getCount() == 1);
        // performItemClick needs a row view, so one is inflated from the adapter for position 0.
        products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);
        GuaranteeDetailActivity detail = open(GuaranteeDetailActivity.class, next(guarantee));
        assertEquals("300元/年", ((TextView) detail.findViewById(R.id.txt_guaranteedetail_money_year)).getText().toString());
        click(detail.findViewById(R.id.btn_guaranteedetail_woyaotoubao));

        InsureDriverActivity insure = open(InsureDriverActivity.class, next(detail));
        // The policyholder line shows two spaces and then the signed-in owner's phone.
        assertEquals("  " + data.owner.phone, ((TextView) insure.findViewById(R.id.txt_insuredriver_policyholder_message)).getText().toString());
        click(insure.findViewById(R.id.linear_insuredriver_applicant));
        Intent toDrivers = next(insure);
        InsuredPersonListActivity drivers = open(InsuredPersonListActivity.class, toDrivers);
        drivers.findViewById(R.id.iv_add).performClick();
        Intent toNew = next(drivers);
        ApplicantDetailActivity driver = open(ApplicantDetailActivity.class, toNew);
        ((EditText) driver.findViewById(R.id.edt_applicantdetail_name)).setText("张");
        ((EditText) driver.findViewById(R.id.edt_applicantdetail_phone)).setText("13900001111");
        ((EditText) driver.findViewById(R.id.edt_applicantdetail_idcard)).setText("110101199001011234");
        // Turned back for want of the photos; the name corrected then is the one saved.
        driver.findViewById(R.id.btn_applicantdetail_queding).performClick();
        // The first confirm is refused because no ID-card photos were chosen. The name is then
        // changed before the photos are supplied, and the later save keeps the new name.
        assertEquals("请选择身份证照片", ShadowToast.getTextOfLatestToast());
        ((EditText) driver.findViewById(R.id.edt_applicantdetail_name)).setText("张师傅");
        driver.findViewById(R.id.applicantdetail_tv_photo).performClick();
        Intent toCard = next(driver);
        assertEquals(CardActivity.class.getName(), toCard.getComponent().getClassName());
        // Hands the driver screen a successful result from the card screen, carrying front and
        // back photos under "cardz" and "cardf".
        OldServicesData.answer(driver, toCard, Activity.RESULT_OK, new Intent()
                .putExtra("cardz", OldServicesData.photo("front.jpg")).putExtra("cardf", OldServicesData.photo("back.jpg")));
        driver.findViewById(R.id.btn_applicantdetail_queding).performClick();
        // Saving goes through the backend; once the screen is finishing, its result intent is
        // handed back to the list that started it.
        idleUntil(driver::isFinishing);
        OldServicesData.answer(drivers, toNew, Activity.RESULT_OK, shadowOf(driver).getResultIntent());
        ListView list = drivers.findViewById(R.id.list_applicant_more);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The checkbox is clicked on a freshly inflated row for the new driver, and the confirm
        // then returns the selection to the insure screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb_applicant_driver_item).performClick();
        drivers.findViewById(R.id.btn_applicantdriver_queding).performClick();
        OldServicesData.answer(insure, toDrivers, Activity.RESULT_OK, shadowOf(drivers).getResultIntent());
        assertEquals("张师傅  13900001111", ((TextView) insure.findViewById(R.id.txt_insuredriver_applicant_message)).getText().toString());

        // Today's date is refused with a toast and the row keeps its prompt text.
        assertEquals("请选择生效日期", pickStart(insure, LocalDate.now()));
        assertEquals("请选择今天之后两天", ShadowToast.getTextOfLatestToast());
        LocalDate start = LocalDate.now().plusDays(5);
        // A date five days ahead is accepted and shown as year-month-day, with month and day not
        // zero-padded.
        assertEquals(start.getYear() + "-" + start.getMonthValue() + "-" + start.getDayOfMonth(), pickStart(insure, start));
        ((EditText) insure.findViewById(R.id.edt_insuredriver_month)).setText("3");
        // Entering 3 months gives 90.00, that is 30.00 a month, which is later stored as 9000 fen.
        assertEquals("90.00", ((TextView) insure.findViewById(R.id.txt_insuredriver_allmoney)).getText().toString());
        click(insure.findViewById(R.id.txt_insuredriver_jiesuan));
        Intent toPay = next(insure);
        MyOrderPayActivity pay = open(MyOrderPayActivity.class, toPay);
        assertEquals("保险支付", ((TextView) pay.findViewById(R.id.txt_title)).getText().toString());
        click(pay.findViewById(R.id.btn_myorderpay_queding));
        Intent toWallet = next(pay);
        WalletPayActivity wallet = open(WalletPayActivity.class, toWallet);
        // Typing the password makes the wallet screen pay and finish. Its OK result is passed to
        // the pay screen, which then finishes with a result of its own.
        OldServicesData.typePayPassword(wallet, "123456");
        idleUntil(wallet::isFinishing);
        OldServicesData.answer(pay, toWallet, Activity.RESULT_OK, null);
        idleUntil(pay::isFinishing);
        // 100000 fen in the wallet minus the 9000-fen premium leaves 91000.
        assertEquals(91000, data.balanceFen());
        // The pay screen's own result code and intent are forwarded, so the insure screen sees
        // exactly what the pay screen returned.
        OldServicesData.answer(insure, toPay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());

        // After the policy is made, the insure screen returns to the insurance list.
        assertEquals(GuaranteeActivity.class.getName(), next(insure).getComponent().getClassName());
        assertEquals(1, data.services.policies.size());
        OldServices.Policy policy = data.services.policies.get(0);
        assertEquals(9000, policy.premiumFen);
        assertEquals("3月", policy.meal);
        assertEquals(start, policy.from);
        // The policy ends the day before the same date three months after its start.
        assertEquals(start.plusMonths(3).minusDays(1), policy.to);
    }

    @Test
    public void selectingAllIsRefusedWhileAnyDriverLacksData() {
        // Seeds 15 insured drivers, all with photos; only the last, at index 14, has an empty
        // identity number.
        for (int i = 0; i < 15; i++) {
            OldServices.Insured d = new OldServices.Insured();
            d.id = data.backend.store.newId();
            d.ownerid = data.ownerId;
            d.name = "司机" + i;
            // Adding 1000 to the index keeps every phone number four digits long at the end and
            // distinct.
            d.phone = "1390000" + (1000 + i);
            d.identity = i < 14 ? "11010119900101" + (1000 + i) : "";
            d.cardFront = new byte[]{1};
            d.cardBack = new byte[]{1};
            data.services.insureds.put(d.id, d);
        }
        InsuredPersonListActivity drivers = open(InsuredPersonListActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InsuredPersonListActivity.class));
        ListView list = drivers.findViewById(R.id.list_applicant_more);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 15);
        // The last driver, who lacks an ID number, is below the rows on screen.
        CheckBox all = drivers.findViewById(R.id.cb_applicant_driver_all);
        // Select-all is refused because one driver's data is incomplete, and the box stays
        // unchecked; confirming with nothing selected is then refused with its own toast.
        all.performClick();
        assertEquals("有被保人信息不完善", ShadowToast.getTextOfLatestToast());
        assertEquals(false, all.isChecked());
        drivers.findViewById(R.id.btn_applicantdriver_queding).performClick();
        assertEquals("至少选择一个被保人", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Puts an insured driver and a one-year, 30000-fen policy for them straight into the services
     * lists, without going through the screens.
     */
    private OldServices.Policy policy(String driverName, LocalDate from, LocalDate to) {
        OldServices.Insured d = new OldServices.Insured();
        d.id = data.backend.store.newId();
        d.ownerid = data.ownerId;
        d.name = driverName;
        data.services.insureds.put(d.id, d);
        OldServices.Policy p = new OldServices.Policy();
        p.id = data.backend.store.newId();
        p.orderNumber = "BD" + p.id;
        p.ownerid = data.ownerId;
        p.insuranceTypeID = "1";
        p.drivers.add(d.id);
        p.meal = "1年";
        p.premiumFen = 30000;
        p.from = from;
        p.to = to;
        data.services.policies.add(p);
        return p;
    }

    @Test
    public void seeThePoliciesInForceAndTheHistory() {
        // One policy is in force, having started ten days ago and ending in a year; the other
        // ended a year ago.
        policy("张师傅", LocalDate.now().minusDays(10), LocalDate.now().plusYears(1));
        policy("李师傅", LocalDate.now().minusYears(2), LocalDate.now().minusYears(1));
        PolicyActivity policies = open(PolicyActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PolicyActivity.class));
        ListView list = policies.findViewById(R.id.list_policy_baodan);
        // The list shows two rows: the policy in force at position 0, and at position 1 a row
        // holding the entry to the history.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        PolicyDetailActivity detail = open(PolicyDetailActivity.class, next(policies));
        // The 30000-fen premium is shown as "300.00 元".
        assertEquals("300.00 元", ((TextView) detail.findViewById(R.id.txt_policydetail_baoxianfeiyong)).getText().toString());
        assertEquals("张师傅", ((TextView) detail.findViewById(R.id.txt_policydetail_applicant)).getText().toString());
        click(detail.findViewById(R.id.txt_policydetail_order_detail));
        ApplicantOrderActivity orders = open(ApplicantOrderActivity.class, next(detail));
        ListView insured = orders.findViewById(R.id.list_applicantorder_more);
        assertEquals("保障中", ((TextView) insured.getAdapter().getView(0, null, insured).findViewById(R.id.txt_applicantorder_state)).getText().toString());

        // Clicking the history entry inside row 1 opens the history screen, which lists only the
        // expired policy.
        list.getAdapter().getView(1, null, list).findViewById(R.id.rela_history_policy).performClick();
        PolicyHistoryActivity history = open(PolicyHistoryActivity.class, next(policies));
        ListView old = history.findViewById(R.id.list_policyhistory_baodan);
        idleUntil(() -> old.getAdapter() != null && old.getAdapter().getCount() == 1);
        old.performItemClick(old.getAdapter().getView(0, null, old), 0, 0);
        PolicyHistoryDetailActivity oldDetail = open(PolicyHistoryDetailActivity.class, next(history));
        assertEquals("李师傅", ((TextView) oldDetail.findViewById(R.id.txt_policyhistorydetail_applicant)).getText().toString());
    }

    @Test
    public void noPolicyWithoutThePremiumPaid() {
        // A complete insured driver is seeded directly, so the driver picker can be answered
        // without its screen.
        OldServices.Insured d = new OldServices.Insured();
        d.id = data.backend.store.newId();
        d.ownerid = data.ownerId;
        d.name = "张师傅";
        d.phone = "13900001111";
        d.identity = "110101199001011234";
        d.cardFront = new byte[]{1};
        d.cardBack = new byte[]{1};
        data.services.insureds.put(d.id, d);
        // Opens the insure screen directly, with the type and the monthly and yearly prices the
        // detail screen would pass.
        InsureDriverActivity insure = open(InsureDriverActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InsureDriverActivity.class)
                .putExtra("insuranceTypeID", "1").putExtra("month", "30").putExtra("year", "300"));
        click(insure.findViewById(R.id.linear_insuredriver_applicant));
        // Answers the driver picker with one chosen driver's id and name, in the shape the picker
        // returns.
        OldServicesData.answer(insure, next(insure), Activity.RESULT_OK,
                new Intent().putExtra("number", 1).putExtra("driver", d.id).putExtra("name", d.name));
        ((EditText) insure.findViewById(R.id.edt_insuredriver_month)).setText("1");
        pickStart(insure, LocalDate.now().plusDays(2));
        click(insure.findViewById(R.id.txt_insuredriver_jiesuan));
        Intent toPay = next(insure);
        // A pay screen answering "paid" (as a third-party payment would on the phone) makes no
        // policy: the backend knows of no payment.
        OldServicesData.answer(insure, toPay, Activity.RESULT_OK, new Intent());
        // The screen checks payment with the backend after the pay screen returns. It shows an
        // unpaid toast and stores no policy.
        idleUntil(() -> "保费未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(data.services.policies.isEmpty());

    }
}
