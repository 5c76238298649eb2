/*
 * Drives the advance-freight withdrawal flow end to end under Robolectric. Each test adds advances
 * for a signed-in owner to the in-memory store and opens RePaymentActivity. From there it starts
 * PayMentWithDrawActivity for a result and confirms with the pay password. It then checks both the
 * store's withdrawn flags and what the screens show afterwards. The static AppConstants.walletId
 * is set by hand before any screen opens, because these tests skip the wallet screen that fills it
 * in PayMentWalletTest.
 */
package com.belvavan.owner.owner.home.mine.payment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.home.mine.payment.paymentwithdraw.PayMentWithDrawActivity;
import com.belvavan.owner.owner.home.mine.payment.repayment.RePaymentActivity;
import com.belvavan.owner.owner.view.XRecyclerView;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static com.belvavan.owner.owner.home.mine.wallet.WalletFixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvanceFreightTest {

    /**
     * Adds an advance with a fresh id and a fixed load time to the store and returns that same
     * object. A test can then read its withdrawn flag after the app has acted on it. Amounts go
     * through the BigDecimal string constructor, so a value such as 200.50 keeps its exact scale.
     */
    private static Store.Advance advance(Store.Account owner, String orderNo, String money, String fee) {
        Store.Advance advance = new Store.Advance();
        advance.orderid = store().newId();
        advance.orderNo = orderNo;
        advance.ownerId = owner.id;
        advance.money = new BigDecimal(money);
        advance.latefees = new BigDecimal(fee);
        advance.loadtime = "2024-05-01 10:00";
        store().advances.add(advance);
        return advance;
    }

    /**
     * XRecyclerView wraps another layer, so two getRecyclerView calls are needed to reach the
     * plain RecyclerView whose adapter row() binds.
     */
    private static RecyclerView list(Activity screen, int id) {
        return ((XRecyclerView) screen.findViewById(id)).getRecyclerView().getRecyclerView();
    }

    /**
     * Reads the text of one view inside the row bound at the given position.
     */
    private static String cell(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void theMoneyOfAnAdvancedOrderIsWithdrawnToACardAndShowsInTheBills() {
        Store.Account owner = signedIn("0", PAY_PASSWORD);
        card(owner, "6222021234567890");
        AppConstants.walletId = wallet(owner).id;
        Store.Advance first = advance(owner, "YD1001", "1050", "50");
        advance(owner, "YD1002", "300", "0");

        RePaymentActivity due = open(RePaymentActivity.class, new Intent());
        // The total is money less late fee, summed over the owner's advances: (1050 − 50) + (300 −
        // 0) = 1300.00. The fee line sums only the fees, 50.00.
        TestBackend.idleUntil(() -> text(due, R.id.tv_norepaymoney).equals("提现总金额（元） 1300.00"));
        assertEquals("手续费（元） 50.00", text(due, R.id.tv_fatefee));
        RecyclerView orders = list(due, R.id.payment_detail_recycle);
        assertEquals("单号: YD1001", cell(orders, 0, R.id.tv_odd_content));
        // Each row shows its own net amount, here 1050 − 50 = 1000.00, and its button starts the
        // withdrawal for that single order.
        assertEquals("1000.00", cell(orders, 0, R.id.tv_repay_money));
        click(row(orders, 0).findViewById(R.id.btn_gotorepay));

        // The withdrawal screen is started for a result, so its intent is taken from the pending
        // result requests and opened by hand.
        Intent toWithdraw = shadowOf(due).getNextStartedActivityForResult().intent;
        PayMentWithDrawActivity withdraw = open(PayMentWithDrawActivity.class, toWithdraw);
        assertEquals("1000.00", text(withdraw, R.id.tv_withdrawcash));
        // The card line shows only the last four digits of the bound card number.
        TestBackend.idleUntil(() -> text(withdraw, R.id.bank_num).equals("尾号7890"));
        click(withdraw, R.id.btn_with_draw_commit);
        enterPayPassword(PAY_PASSWORD);
        toast("提现申请已提交，预计24小时内到账");
        finishedOk(withdraw);
        assertTrue(first.withdrawn);

        // Delivering RESULT_OK back to the repayment screen makes it reload, which leaves only
        // YD1002's 300.00.
        shadowOf(due).receiveResult(toWithdraw, Activity.RESULT_OK, new Intent());
        TestBackend.idleUntil(() -> text(due, R.id.tv_norepaymoney).equals("提现总金额（元） 300.00"));

        PaymentActivity bills = open(PaymentActivity.class, new Intent());
        RecyclerView lines = list(bills, R.id.xrecycleview_payment);
        // The bill line for the withdrawal shows the net amount in the tv_listtime view and the
        // fee as a negative number.
        assertEquals("提现", cell(lines, 0, R.id.tv_whitch_operation_type));
        assertEquals("单号:YD1001", cell(lines, 0, R.id.tv_orderid));
        assertEquals("1000.00", cell(lines, 0, R.id.tv_listtime));
        assertEquals("-50.00", cell(lines, 0, R.id.tv_lateorsermoney));
    }

    @Test
    public void allOrdersAreWithdrawnAtOnceButNotWithoutTheRightPayPassword() {
        Store.Account owner = signedIn("0", PAY_PASSWORD);
        card(owner, "6222021234567890");
        AppConstants.walletId = wallet(owner).id;
        Store.Advance a = advance(owner, "YD2001", "100", "0");
        Store.Advance b = advance(owner, "YD2002", "200.50", "10.25");
        RePaymentActivity due = open(RePaymentActivity.class, new Intent());
        // The net total is 100 + (200.50 − 10.25) = 290.25.
        TestBackend.idleUntil(() -> text(due, R.id.tv_norepaymoney).equals("提现总金额（元） 290.25"));
        click(due, R.id.btn_repay);
        Intent all = shadowOf(due).getNextStartedActivityForResult().intent;
        // The bottom button withdraws every open order at once and marks this with type "1".
        assertEquals("1", all.getStringExtra("type"));
        PayMentWithDrawActivity withdraw = open(PayMentWithDrawActivity.class, all);
        TestBackend.idleUntil(() -> text(withdraw, R.id.bank_num).equals("尾号7890"));
        click(withdraw, R.id.btn_with_draw_commit);
        // A wrong pay password only produces a toast: neither advance changes, and the same screen
        // can be submitted again.
        enterPayPassword("000000");
        toast("支付密码错误");
        assertTrue(!a.withdrawn && !b.withdrawn);
        click(withdraw, R.id.btn_with_draw_commit);
        enterPayPassword(PAY_PASSWORD);
        toast("提现申请已提交，预计24小时内到账");
        assertTrue(a.withdrawn && b.withdrawn);

        RePaymentActivity none = open(RePaymentActivity.class, new Intent());
        // With nothing left, a fresh screen shows its empty view, a zero total and a button that
        // no longer reacts.
        TestBackend.idleUntil(() -> none.findViewById(R.id.re_wuxiaoxi).getVisibility() == View.VISIBLE);
        assertEquals("提现总金额（元） 0.00", text(none, R.id.tv_norepaymoney));
        assertTrue(!none.findViewById(R.id.btn_repay).isClickable());
    }
}
