/*
 * Covers the older pay hub against the in-process services backend. setUp gives the wallet 100
 * yuan (10000 fen) and the pay password "123456". open waits for the loading dialog to close, and
 * choose selects a row in the method list. The wallet path passes through WalletPayActivity and
 * back by result. WeChat reports it is not installed, and the other two providers fail, so their
 * payments record nothing. A top-up only creates an unpaid WeChat prepay order, and crediting it
 * fails because no provider reported it paid.
 */
package com.belvavan.owner.view.mine.myorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.OldServicesData;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.walletpay.WalletPayActivity;
import com.belvavan.owner.view.mine.mywallet.SettingPayPassWordActivity;
import com.belvavan.server.OldServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 支付: the pay hub of the older version. The wallet pays with the pay password; WeChat is not
 * installed here, Alipay and UnionPay answer cancelled, so nothing is paid through them.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderPayActivityTest {
    /**
     * Recreated before each test, so every test starts with a fresh backend and wallet.
     */
    private OldServicesData data;

    @Before
    public void setUp() {
        data = new OldServicesData();
        // Balance 100 yuan, which balanceFen reports as 10000.
        data.wallet(100, "123456");
    }

    private static MyOrderPayActivity open(Intent intent) {
        MyOrderPayActivity pay = Robolectric.buildActivity(MyOrderPayActivity.class, intent).setup().get();
        // The screen shows a loading dialog while it fetches; once that dialog is gone, the screen
        // is ready for input.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return pay;
    }

    private static void choose(MyOrderPayActivity pay, int row) {
        ListView methods = pay.findViewById(R.id.list_myorderpay_paymethod);
        // Clicks the row's own view at that position; row 0 is the wallet, which is chosen when
        // nothing is clicked.
        methods.performItemClick(methods.getAdapter().getView(row, null, methods), row, row);
    }

    @Test
    public void payAnInsuranceFromTheWallet() {
        // Source "guarantee" pays an insurance; 90.0 yuan is shown as "90.0".
        MyOrderPayActivity pay = open(new Intent().putExtra("source", "guarantee").putExtra("money", 90.0));
        assertEquals("90.0", ((TextView) pay.findViewById(R.id.txt_myorderpay_money)).getText().toString());
        click(pay.findViewById(R.id.btn_myorderpay_queding));
        Intent toWallet = shadowOf(pay).getNextStartedActivity();
        assertEquals(WalletPayActivity.class.getName(), toWallet.getComponent().getClassName());
        WalletPayActivity wallet = Robolectric.buildActivity(WalletPayActivity.class, toWallet).setup().get();
        OldServicesData.typePayPassword(wallet, "123456");
        idleUntil(wallet::isFinishing);
        // The wallet screen's OK is fed back to the pay screen, which then finishes with
        // RESULT_OK.
        OldServicesData.answer(pay, toWallet, Activity.RESULT_OK, null);
        idleUntil(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // 10000 fen minus the 9000 fen insurance leaves 1000.
        assertEquals(1000, data.balanceFen());
        OldServices.Payment payment = data.services.payments.get(0);
        assertEquals(OldServices.PAY_INSURANCE, payment.operationType);
        // 90.0 yuan is recorded as 9000 fen with the insurance operation type.
        assertEquals(9000, payment.fen);
    }

    @Test
    public void topUpThroughWeChatMakesAnUnpaidPrepayOrderOnly() {
        MyOrderPayActivity pay = open(new Intent().putExtra("source", "topup"));
        assertEquals("充值", ((TextView) pay.findViewById(R.id.txt_title)).getText().toString());
        click(pay.findViewById(R.id.btn_myorderpay_queding));
        // An empty amount only shows a toast.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.edt_myorderpay_money)).setText("50");
        click(pay.findViewById(R.id.btn_myorderpay_queding));
        idleUntil(() -> data.services.wxOrders.size() == 1);
        OldServices.WxOrder order = data.services.wxOrders.values().iterator().next();
        // 50 yuan becomes a 5000-fen prepay order that stays unpaid, so the balance is still 10000
        // and the screen stays open.
        assertEquals(5000, order.fen);
        assertFalse(order.paid);
        assertEquals(10000, data.balanceFen());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void theOtherWaysPayNothingHere() {
        MyOrderPayActivity pay = open(new Intent().putExtra("source", "guarantee").putExtra("money", 90.0));
        choose(pay, 1);
        click(pay.findViewById(R.id.btn_myorderpay_queding));
        // Row 1 stops before any request because WeChat is not installed.
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
        choose(pay, 2);
        click(pay.findViewById(R.id.btn_myorderpay_queding));
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast keeps the next wait from passing on the earlier "支付失败".
        ShadowToast.reset();
        choose(pay, 3);
        click(pay.findViewById(R.id.btn_myorderpay_queding));
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // None of the three ways recorded a payment.
        assertTrue(data.services.payments.isEmpty());
        // A top-up the pay providers never reported is not credited.
        MyOrderPayActivity topUp = open(new Intent().putExtra("source", "topup"));
        ((EditText) topUp.findViewById(R.id.edt_myorderpay_money)).setText("50");
        // Asking to credit the top-up directly fails, because no provider reported the prepay
        // order paid.
        topUp.setTopUp();
        idleUntil(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10000, data.balanceFen());
    }

    @Test
    public void withoutAPayPasswordTheWalletAsksToSetOne() {
        // The wallet is reset to the same balance but without a pay password.
        data.wallet(100, null);
        MyOrderPayActivity pay = open(new Intent().putExtra("source", "myorder").putExtra("money", 10.0));
        assertEquals("定位支付", ((TextView) pay.findViewById(R.id.txt_title)).getText().toString());
        click(pay.findViewById(R.id.btn_myorderpay_queding));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing is started until the dialog is confirmed; confirming it opens the pay-password
        // setup screen.
        assertNull(shadowOf(pay).getNextStartedActivity());
        dialog.findViewById(R.id.txt_determine_dialog).performClick();
        assertEquals(SettingPayPassWordActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
