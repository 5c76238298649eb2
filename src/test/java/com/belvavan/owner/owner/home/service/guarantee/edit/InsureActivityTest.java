/*
 * Drives the cargo-insurance flow end to end under Robolectric against the test backend. A row of
 * the guarantee list opens the insurance form, and helpers fill it through its dialogs and
 * pickers. Submitting either raises a validation toast or stores a policy and starts the cashier.
 * Each test signs in an owner with a funded wallet, then checks the premium on the form, the
 * policy stored under the intent's unionparam and, after paying, the policy's state and the wallet
 * balance. The helpers run in a fixed order: insure opens the form before fill works on it, and
 * fill's product fields load only after the insured-object choice.
 */
package com.belvavan.owner.owner.home.service.guarantee.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.mine.wallet.WalletFixtures;
import com.belvavan.owner.owner.home.service.ServiceFixtures;
import com.belvavan.owner.owner.home.service.guarantee.GuaranteeActivity;
import com.belvavan.owner.owner.pay.CashierActivity;
import com.belvavan.server.Services;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;
import java.util.Calendar;

import static com.belvavan.owner.owner.home.service.ServiceFixtures.click;
import static com.belvavan.owner.owner.home.service.ServiceFixtures.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InsureActivityTest {
    private Store.Account owner;

    @Before
    public void setUp() {
        TestBackend.get();
        ServiceFixtures.reset();
        // The wallet starts at 500.00, so paying a 30.00 premium leaves the 470.00 that the first
        // test expects.
        owner = WalletFixtures.signedIn("500.00", WalletFixtures.PAY_PASSWORD);
    }

    /** Opens the form of the insurance at this row of the 货运保险 screen. */
    static InsureActivity insure(int row) {
        final GuaranteeActivity guarantees = Robolectric.buildActivity(GuaranteeActivity.class).setup().get();
        final ListView list = (ListView) guarantees.findViewById(R.id.guarantee_lv);
        // The list adapter is set only once the backend answers, so a row clicked earlier would
        // not exist.
        TestBackend.idleUntil(() -> list.getAdapter() != null);
        ServiceFixtures.clickItem(list, row);
        // The form is built from the intent the list row started, so extras such as the insurance
        // name reach it as they would in the app.
        final InsureActivity insure = Robolectric.buildActivity(InsureActivity.class, started(guarantees, InsureActivity.class)).setup().get();
        // Waiting for biaodiNames means the first choice dialog has items to pick from.
        TestBackend.idleUntil(() -> insure.biaodiNames != null);
        return insure;
    }

    /** Picks the item of the single-choice dialog the view opens. */
    static void choose(View opener, int item) {
        click(opener);
        // Works on the latest AlertDialog, so no other dialog may open between the click and the
        // pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /** Picks a departure a year from now in the date picker. */
    static void departNextYear(InsureActivity insure) {
        click(insure.llData);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The date dialog's content view holds the year picker as its first child, and moving it
        // to next year keeps the departure in the future whatever today's date is.
        NumberPicker year = (NumberPicker) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) + 1);
        // The positive button is what writes the chosen date back to the form.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Fills in everything a 单票货运险 of 普通货物 needs, for the amount insured. */
    static void fill(InsureActivity insure, String amount) {
        choose(insure.llBiaodexuanze, 0);
        // Product names load only after the insured-object choice, so the wait comes before the
        // product and rate fields are read.
        TestBackend.idleUntil(() -> insure.chanpinNames != null);
        insure.etToubaoren.setText("刘强");
        insure.etToubaorenPhone.setText("13912345678");
        insure.etZhengjianhao.setText("110101199001011234");
        insure.etBeibaoren.setText("顺达物流");
        insure.etHuowumingcheng.setText("钢材");
        insure.etShuliangbaozhuang.setText("100件");
        // Area indices 1,1 give 北京市 as the start and 15,2 give 青岛市 as the destination, as the
        // first test asserts.
        click(insure.llQishidi);
        ServiceFixtures.pickArea(insure.insureFilterFavStart, 1, 1);
        click(insure.llMudidi);
        ServiceFixtures.pickArea(insure.insureFilterFavZhong, 15, 2);
        departNextYear(insure);
        insure.etdingdanhao.setText("YD20240001");
        insure.etYunshugongju.setText("京A12345");
        insure.etJine.setText(amount);
    }

    @Test
    public void aCargoPolicyIsAppliedForPricedByTheProductAndPaidAtTheCashier() {
        InsureActivity insure = insure(0);
        assertEquals("单票货运险", insure.getIntent().getStringExtra("name"));
        fill(insure, "10000");
        assertEquals("国内公路货运险", insure.tvChanpin.getText().toString());
        assertEquals("0.30%", insure.tvFeilu.getText().toString());
        assertEquals("北京市", insure.tvQishidi.getText().toString());
        assertEquals("青岛市", insure.tvMudidi.getText().toString());
        // An amount of 10000 at the 0.30% rate gives 30, shown as the double 30.0.
        assertEquals("30.0", insure.tvMoneyy.getText().toString());
        // Submitting stores an unpaid policy in state "0" and starts the cashier with type "1",
        // the premium as a double and the policy id as unionparam.
        click(insure.btnDeterminee);
        Intent pay = started(insure, CashierActivity.class);
        assertEquals("1", pay.getStringExtra("type"));
        assertEquals(30.0, pay.getDoubleExtra("money", 0), 0);
        Services.Policy policy = (Services.Policy) TestBackend.get().store.policies.get(pay.getStringExtra("unionparam"));
        assertEquals("0", policy.state());

        // Payment goes through the cashier's button and the pay-password entry, and the cashier's
        // result code is then handed back to the form, which finishes.
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, pay).setup().get();
        click(cashier.findViewById(R.id.cashier_ac_btn_sure));
        WalletFixtures.enterPayPassword(WalletFixtures.PAY_PASSWORD);
        WalletFixtures.toast("支付成功");
        shadowOf(insure).receiveResult(pay, shadowOf(cashier).getResultCode(), null);
        assertTrue(insure.isFinishing());

        // Once paid, the stored policy is in state "1", holds the form's values and the premium
        // formatted to two places, and 500.00 less 30.00 leaves 470.00.
        assertEquals("1", policy.state());
        assertEquals(owner.id, policy.ownerId);
        assertEquals("顺达物流", policy.insured);
        assertEquals("北京市", policy.departure);
        assertEquals("30.00", policy.insurancePremium);
        assertEquals(new BigDecimal("470.00"), WalletFixtures.wallet(owner).balance);
    }

    @Test
    public void thePremiumIsAtLeastTheProductsMinimumAndTheFormFollowsWhatIsInsured() {
        InsureActivity insure = insure(0);
        // Opening the declaration before a product is picked is refused with a toast.
        click(insure.llShenmingxinxi);
        assertEquals("请先选择产品信息", ServiceFixtures.toast());
        fill(insure, "1000");
        // 1000 at 0.30% would be 3, so the product's minimum premium of 20 is shown instead.
        assertEquals("20.0", insure.tvMoneyy.getText().toString());
        click(insure.llShenmingxinxi);
        Intent declaration = started(insure, ShenmingxinxiActivity.class);
        // The declaration page is a backend URL built from the product's code, P100 here, and the
        // web view loads exactly that URL.
        assertEquals(TestBackend.get().url() + "/service/insurance/declare/P100", declaration.getStringExtra("webview"));
        ShenmingxinxiActivity page = Robolectric.buildActivity(ShenmingxinxiActivity.class, declaration).setup().get();
        assertEquals(declaration.getStringExtra("webview"), shadowOf(page.webview).getLastLoadedUrl());

        // An amount of 999 fails the 1000 floor. At 1000 the next check needs at least one of the
        // ID number and the taxpayer number, so clearing the ID trips it.
        insure.etJine.setText("999");
        click(insure.btnDeterminee);
        assertEquals("请填写保险金额,保险金额不能小于1000", ServiceFixtures.toast());
        insure.etJine.setText("1000");
        insure.etZhengjianhao.setText("");
        click(insure.btnDeterminee);
        assertEquals("身份证号和纳税人识别号请选填一个", ServiceFixtures.toast());

        // Item 3 of the insured-object dialog hides the goods-category and packaging rows, clears
        // the category and reloads the product, which arrives asynchronously.
        choose(insure.llBiaodexuanze, 3);
        assertEquals(View.GONE, insure.llHuowuleibie.getVisibility());
        assertEquals(View.GONE, insure.llBaozhuangfangshi.getVisibility());
        assertEquals("", insure.tvHuowuleibie.getText().toString());
        TestBackend.idleUntil(() -> "商品车运输险".equals(insure.tvChanpin.getText().toString()));
        assertEquals("100.0", insure.tvMoneyy.getText().toString());
        // Every submit above was refused, so no policy was stored for the owner.
        assertEquals(0, TestBackend.get().store.services.policies(owner.id).size());
    }

    @Test
    public void aLiabilityPolicyNeedsTheInsuredsPapersAndTheTrailersPlate() {
        // Row 1 is the liability policy, whose form shows the insured's ID row from the start.
        InsureActivity insure = insure(1);
        assertEquals(View.VISIBLE, insure.llBeibaorenzhengjianhao.getVisibility());
        assertEquals("证件号", insure.zhengjianhao.getText().toString());
        fill(insure, "20000");
        // Submitting checks the taxpayer number before the insured's ID number, so the missing
        // fields are reported one at a time in that order.
        click(insure.btnDeterminee);
        assertEquals("请输入纳税人识别号", ServiceFixtures.toast());
        insure.etNasuirenshibiehao.setText("91110000123456789X");
        click(insure.btnDeterminee);
        assertEquals("请输入被保人证件号", ServiceFixtures.toast());
        insure.etBeibaorenzhengjianhao.setText("91370200123456789Y");
        insure.etGuachechepaihao.setText("鲁B1234挂");
        click(insure.btnDeterminee);
        Intent pay = started(insure, CashierActivity.class);
        // The stored policy keeps the product name and the trailer plate, and the premium for
        // 20000 is 80.00.
        Services.Policy policy = (Services.Policy) TestBackend.get().store.policies.get(pay.getStringExtra("unionparam"));
        assertEquals("公路货运承运人责任险", policy.productName);
        assertEquals("鲁B1234挂", policy.plateNumber);
        assertEquals("80.00", policy.insurancePremium);
    }
}
