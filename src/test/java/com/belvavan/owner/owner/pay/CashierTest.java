/*
 * Robolectric tests of the cashier screen cover paying from the balance with the pay password and
 * top-ups through Alipay, Allinpay and UnionPay. They also check the refusals for an unset or
 * wrong password, a low balance, an over-limit top-up, a policy departing too soon and a
 * yellow-page pin with no published entry. Helpers open the cashier with the extras the calling
 * screens put in, choose a pay type by its shown name, and read the most recent order from the
 * backend store. WalletFixtures supplies sign-in, clicks, password entry, toast checks and wallet
 * lookups. ShadowPayingAllinpay, registered only on one test, makes the Allinpay SDK report
 * success after marking the order paid.
 */
package com.belvavan.owner.owner.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.mine.wallet.paypsd.unremberpaypwd.UnRemberPayPwdActivity;
import com.belvavan.owner.owner.home.service.guarantee.ModificationtimeActivity;
import com.allinpay.appayassistex.APPayAssistEx;
import com.belvavan.server.Store;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static com.belvavan.owner.owner.home.mine.wallet.WalletFixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    private static ActivityController<CashierActivity> cashier(Intent extras) {
        // An explicit intent for CashierActivity carrying the caller's extras, built and taken
        // through setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashierActivity.class).putExtras(extras);
        return Robolectric.buildActivity(CashierActivity.class, intent).setup();
    }

    /** The cashier of a payment of this type and amount (as the goods, insurance and yellow-page screens open it). */
    private static CashierActivity pay(String type, double money, String unionParam) {
        // whichPayType "pay" with a type code; the tests use "0" for goods, "1" for a policy and
        // "4" for a yellow-page pin, with unionparam naming the paid item.
        return cashier(new Intent().putExtra("whichPayType", "pay").putExtra("type", type)
                .putExtra("money", money).putExtra("unionparam", unionParam)).get();
    }

    /** The cashier of a top-up, as the wallet opens it, with the amount typed. */
    private static ActivityController<CashierActivity> recharge(String amount) {
        // A top-up is type "3"; the amount field is filled only after setup, as a user would type
        // it.
        ActivityController<CashierActivity> controller = cashier(new Intent().putExtra("whichPayType", "recharge").putExtra("type", "3"));
        ((EditText) controller.get().findViewById(R.id.cashier_ac_et_amount)).setText(amount);
        return controller;
    }

    /**
     * Builds each row of the pay-type list and clicks the first whose name matches; an
     * AssertionError is thrown if no row offers that name.
     */
    private static void choose(Activity cashier, String payType) {
        ListView types = (ListView) cashier.findViewById(R.id.cashier_ac_lv_type);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            android.view.View row = types.getAdapter().getView(i, null, types);
            if (payType.equals(rowText(row, R.id.pay_type_item_tv_name))) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError(payType + " not offered");
    }

    private static String rowText(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the last value in the map's iteration order, or null when there are no orders; the
     * tests take it as the order the cashier just made.
     */
    private static Store.PayOrder lastOrder() {
        Store.PayOrder last = null;
        for (Store.PayOrder order : store().payOrders.values()) {
            last = order;
        }
        return last;
    }

    @Test
    public void aGoodsDepositIsPaidFromTheBalanceWithThePayPassword() {
        Store.Account owner = signedIn("100.00", PAY_PASSWORD);
        CashierActivity cashier = pay("0", 50.0, "goods-1");
        // The 50.0 extra is shown with two decimals.
        assertEquals("50.00", text(cashier, R.id.cashier_ac_et_amount));
        click(cashier, R.id.cashier_ac_btn_sure);
        enterPayPassword(PAY_PASSWORD);
        toast("支付成功");
        finishedOk(cashier);

        // 100.00 less 50.00; the payment is billed as operation type "6" and the order keeps
        // unionparam "goods-1".
        assertEquals(new BigDecimal("50.00"), wallet(owner).balance);
        Store.Bill bill = wallet(owner).bills.get(0);
        assertEquals("6", bill.operationType);
        assertEquals("goods-1", lastOrder().unionParam);
        assertTrue(lastOrder().paid);
    }

    @Test
    public void aTopUpWithAlipayIsCancelledAndTheCashierSaysSoAfterAskingAboutTheOrder() {
        Store.Account owner = signedIn("0", PAY_PASSWORD);
        ActivityController<CashierActivity> controller = recharge("200");
        CashierActivity cashier = controller.get();
        click(cashier, R.id.cashier_ac_btn_sure);
        // Alipay (the stand-in) answers on its own thread, then brings the cashier back.
        controller.newIntent(started(cashier, CashierActivity.class));
        toast("支付未完成");

        Store.PayOrder order = lastOrder();
        assertEquals("alipay", order.channel);
        // setScale(2) makes the comparison with 200.00 independent of the scale the order's amount
        // is stored with.
        assertEquals(new BigDecimal("200.00"), order.money.setScale(2));
        assertFalse(order.paid);
        assertEquals(0, wallet(owner).balance.signum());
        assertFalse(cashier.isFinishing());
    }

    /**
     * Allinpay taking the money, as only a test may make it: it tells our server (marks the order
     * paid) and answers the app with success.
     */
    @Implements(APPayAssistEx.class)
    public static class ShadowPayingAllinpay {
        @Implementation
        protected static void startPay(Activity activity, String payData, String serverMode, String merchantId) throws Exception {
            // Reads the order number from the pay data and marks that order paid in the store, as
            // the server would learn it.
            store().payOrders.get(new JSONObject(payData).getString("orderNo")).paid = true;
            // Posting to the main looper delivers the result after startPay has returned, under
            // request code 1356 with a success JSON in "result".
            new Handler(Looper.getMainLooper()).post(() -> shadowOf(activity).callOnActivityResult(1356, Activity.RESULT_OK,
                    new Intent().putExtra("result", "{\"allinpay_pay_res\":\"allinpay_pay_success\",\"payAmount\":\"\",\"payTime\":\"\"}")));
        }
    }

    @Test
    @Config(shadows = ShadowPayingAllinpay.class, instrumentedPackages = "com.allinpay.appayassistex")
    public void aTopUpPaidThroughAllinpayIsCreditedOnceTheServerKnowsItIsPaid() {
        Store.Account owner = signedIn("0", PAY_PASSWORD);
        CashierActivity cashier = recharge("80.5").get();
        choose(cashier, "通联快捷支付");
        click(cashier, R.id.cashier_ac_btn_sure);
        toast("支付成功");
        finishedOk(cashier);
        assertEquals("allinpay", lastOrder().channel);
        // The 80.5 typed is credited as 80.50 and billed as operation type "1".
        assertEquals(new BigDecimal("80.50"), wallet(owner).balance);
        assertEquals("1", wallet(owner).bills.get(0).operationType);
    }

    @Test
    public void theOtherPayTypes() {
        signedIn("0", PAY_PASSWORD);
        CashierActivity cashier = recharge("30").get();
        // 通联快捷支付: the order is created and Allinpay (the stand-in) comes back cancelled.
        choose(cashier, "通联快捷支付");
        click(cashier, R.id.cashier_ac_btn_sure);
        // Without the shadow, Allinpay comes back not paid, so the order stays unpaid and 支付失败！ is
        // shown.
        toast("支付失败！");
        assertEquals("allinpay", lastOrder().channel);
        assertFalse(lastOrder().paid);
        // 微信支付 is not built in.
        choose(cashier, "微信支付");
        click(cashier, R.id.cashier_ac_btn_sure);
        assertEquals("暂时没有集成", ShadowToast.getTextOfLatestToast());
        // 银联支付: the order is created and UnionPay (the stand-in) comes back cancelled.
        choose(cashier, "银联支付");
        click(cashier, R.id.cashier_ac_btn_sure);
        // The order is made and its answer in: the loading dialog is gone.
        TestBackend.idleUntil(() -> lastOrder() != null && "upacp".equals(lastOrder().channel)
                && lastOrder().ownerId.equals(com.belvavan.owner.owner.utils.UserUtils.getUserId(cashier))
                && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(lastOrder().paid);
        assertFalse(cashier.isFinishing());
        // A top-up is at most 10000.
        ((EditText) cashier.findViewById(R.id.cashier_ac_et_amount)).setText("10001");
        click(cashier, R.id.cashier_ac_btn_sure);
        assertEquals("金额最大值为10000", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBalanceNeedsAPayPasswordTheRightOneAndEnoughMoney() {
        Store.Account owner = signedIn("20.00", "");
        CashierActivity cashier = pay("0", 50.0, "goods-2");
        click(cashier, R.id.cashier_ac_btn_sure);
        // With no pay password set, a MessageDialog appears; its positive button opens
        // UnRemberPayPwdActivity to set one.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.belvavan.owner.owner.view.MessageDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_positive));
        Intent set = started(cashier, UnRemberPayPwdActivity.class);
        assertEquals("setpaypwd", set.getStringExtra("type"));

        wallet(owner).payPassword = PAY_PASSWORD;
        click(cashier, R.id.cashier_ac_btn_sure);
        // The wrong password is refused; the right one then meets 余额不足 because 20.00 is below
        // 50.00, and neither changes the balance or adds a bill.
        enterPayPassword("000000");
        toast("支付密码错误");
        click(cashier, R.id.cashier_ac_btn_sure);
        enterPayPassword(PAY_PASSWORD);
        toast("余额不足");
        assertEquals(new BigDecimal("20.00"), wallet(owner).balance);
        assertTrue(wallet(owner).bills.isEmpty());
    }

    @Test
    public void aPolicyDepartingInLessThanTenMinutesIsNotPaidButItsTimeCanBeMoved() {
        Store.Account owner = signedIn("500.00", PAY_PASSWORD);
        Store.Policy policy = new Store.Policy();
        policy.id = store().newId();
        policy.ownerId = owner.id;
        store().policies.put(policy.id, policy);
        // A departure 5 minutes ahead is inside the ten-minute limit, so payment is refused and
        // the time-change screen is opened for the policy.
        String soon = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(System.currentTimeMillis() + 5 * 60000));
        CashierActivity cashier = cashier(new Intent().putExtra("whichPayType", "pay").putExtra("type", "1")
                .putExtra("money", 35.0).putExtra("unionparam", policy.id).putExtra("time", soon)).get();
        click(cashier, R.id.cashier_ac_btn_sure);
        assertEquals("请在起运时间十分钟前支付", ShadowToast.getTextOfLatestToast());
        Intent modify = started(cashier, ModificationtimeActivity.class);
        assertEquals(policy.id, modify.getStringExtra("baoxianid"));

        ModificationtimeActivity screen = open(ModificationtimeActivity.class, modify);
        click(screen, R.id.modification_time_tv_time);
        Intent picker = started(screen, com.belvavan.owner.owner.view.DateTimePicker.class);
        assertEquals("yyyy-MM-dd HH:mm", picker.getStringExtra("formatType"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", soon));
        click(screen, R.id.modification_time_btn_sure);
        // The same time also fails the change screen's 15-minute rule; 60 minutes ahead passes it
        // and is saved on the policy without charging anything.
        assertEquals("请选择当前时间15分钟之后的时间", ShadowToast.getTextOfLatestToast());
        String later = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(System.currentTimeMillis() + 60 * 60000));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", later));
        click(screen, R.id.modification_time_btn_sure);
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals(later, finishedOk(screen).getStringExtra("time"));
        assertEquals(later, policy.departureTime);
        assertEquals(new BigDecimal("500.00"), wallet(owner).balance);

        // Back on the cashier, the moved time lets the policy be paid.
        shadowOf(cashier).receiveResult(modify, Activity.RESULT_OK, finishedOk(screen));
        click(cashier, R.id.cashier_ac_btn_sure);
        enterPayPassword(PAY_PASSWORD);
        toast("支付成功");
        assertEquals(new BigDecimal("465.00"), wallet(owner).balance);
    }

    @Test
    public void aYellowPageEntryIsPinnedOnlyOnceItIsPublishedAndNotPinnedYet() {
        Store.Account owner = signedIn("100.00", PAY_PASSWORD);
        CashierActivity cashier = pay("4", 30.0, "");
        click(cashier, R.id.cashier_ac_btn_sure);
        // Without an entry stored for the owner, the pin is refused before any password is asked
        // for.
        toast("请先发布精品专线信息");

        Store.YellowPage page = new Store.YellowPage();
        page.ownerId = owner.id;
        store().yellowPages.put(owner.id, page);
        click(cashier, R.id.cashier_ac_btn_sure);
        enterPayPassword(PAY_PASSWORD);
        toast("支付成功");
        // After a new entry is stored, paying 30.00 leaves 70.00, sets topState "0" and bills
        // operation type "8".
        assertEquals("0", page.topState);
        assertEquals(new BigDecimal("70.00"), wallet(owner).balance);
        assertEquals("8", wallet(owner).bills.get(0).operationType);
    }
}
