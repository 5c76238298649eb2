/*
 * Repays ETC bills through the UnionPay flow against the test backend. setUp signs in an owner and
 * gives it one card of each type "1", "2" and "3" with one charge each: 120.50, 200.00 and 88.80,
 * which sum to 409.30. Each payment creates a UnionPay order; waitForCancelledPayment checks that
 * order's amount in fen once 支付失败 shows. UnionPayPlugin.answer then plays a success, after which
 * etc.owed must fall. Amounts owed are read back from the same Etc data the screens query.
 */
package com.belvavan.owner.view.serverfuncation.etc;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.ListRows;
import com.belvavan.owner.OldOwner;
import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.view.serverfuncation.etc.consume.RefundActivity;
import com.belvavan.owner.view.serverfuncation.etc.repayment.CreditCardDetailsActivity;
import com.belvavan.owner.view.serverfuncation.etc.repayment.LimitRembursementActivity;
import com.belvavan.owner.view.serverfuncation.etc.repayment.WuzhangqiDetailsActivity;
import com.belvavan.owner.view.serverfuncation.etc.repayment.YouzhangqiDetailsActivity;
import com.belvavan.server.Etc;
import com.belvavan.server.Store;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.unionpay.UnionPayPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: repaying the ETC bills (all of them, one card type, or the credit cards) through a
 * UnionPay payment. The stand-in plugin answers "cancel"; the tests play it paying.
 */
@RunWith(RobolectricTestRunner.class)
public class EtcRepaymentTest {
    /**
     * Its id is appended to card numbers and plates so each card belongs to this sign-in alone.
     */
    private Store.Account owner;
    private Etc etc;

    @Before
    public void setUp() {
        owner = OldOwner.signIn("repay-company");
        etc = Etc.of(TestBackend.get());
        // As the assertions below show, type "1" bills appear under wuzhangqi, type "2" under
        // youzhangqi and type "3" under xinyongka.
        etc.addCard("11" + owner.id, "粤A" + owner.id, "1", "repay-company", owner.id);
        etc.addCard("22" + owner.id, "粤B" + owner.id, "2", "repay-company", owner.id);
        etc.addCard("33" + owner.id, "粤C" + owner.id, "3", "repay-company", owner.id);
        etc.consume("11" + owner.id, "2017-03-05 10:20", "120.50");
        etc.consume("22" + owner.id, "2017-04-02 09:00", "200.00");
        etc.consume("33" + owner.id, "2017-04-03 09:00", "88.80");
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the UnionPay order and the stand-in plugin's "cancel". */
    private void waitForCancelledPayment(int ordersBefore, long fen) {
        // Both the new order and the failure toast must appear; either alone keeps it waiting.
        TestBackend.idleUntil(() -> etc.unionOrders.size() == ordersBefore + 1 && "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Etc.UnionOrder order = etc.unionOrders.values().toArray(new Etc.UnionOrder[0])[ordersBefore];
        // Amounts are in fen, hundredths of a yuan: 409.30 yuan is 40930 fen.
        assertEquals(fen, order.fen);
    }

    @Test
    public void allBillsStayOwedUntilTheUnionPayPaymentSucceeds() {
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class).setup().get();
        TestBackend.idleUntil(() -> text(refund, R.id.tv_refund_amount).length() > 0);
        // The total is the three charges added: 120.50 + 200.00 + 88.80 = 409.30.
        assertEquals("409.30", text(refund, R.id.tv_refund_amount));
        assertEquals("120.50", text(refund, R.id.tv_wuzhangqi));
        assertEquals("200.00", text(refund, R.id.tv_youzhangqi));
        assertEquals("88.80", text(refund, R.id.tv_xinyongka));

        int orders = etc.unionOrders.size();
        click(refund.findViewById(R.id.tv_huankuan_refund));
        waitForCancelledPayment(orders, 40930);
        // A cancelled payment leaves the whole debt in place; the empty type asks for all types.
        assertEquals("409.30", etc.owed(owner.id, ""));

        UnionPayPlugin.answer(refund, "success");
        // After a successful payment the screen reloads its amounts, down to 0.00.
        TestBackend.idleUntil(() -> text(refund, R.id.tv_refund_amount).equals("0.00"));
        assertEquals("0.00", etc.owed(owner.id, ""));
        assertEquals("0.00", text(refund, R.id.tv_xinyongka));
    }

    @Test
    public void aCardTypeIsRepaidOnItsOwnAndAStaleAmountIsRefused() {
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class).setup().get();
        TestBackend.idleUntil(() -> text(refund, R.id.tv_wuzhangqi).length() > 0);
        click(refund.findViewById(R.id.ll_wuzhangqi));
        Intent open = shadowOf(refund).getNextStartedActivity();
        // The wuzhangqi row passes its amount on as NoPaymentDaysAmount.
        assertEquals("120.50", open.getStringExtra("NoPaymentDaysAmount"));

        WuzhangqiDetailsActivity details = Robolectric.buildActivity(WuzhangqiDetailsActivity.class, open).setup().get();
        TestBackend.idleUntil(() -> text(details, R.id.tv_wuzhangqi_details_data).length() > 0);
        assertEquals("120.50", text(details, R.id.tv_wuzhangqi_details_money));
        assertTrue(ListRows.of((PullToRefreshListView) details.findViewById(R.id.list_wuzhangqi)).get(0).contains("粤A" + owner.id));

        int orders = etc.unionOrders.size();
        click(details.findViewById(R.id.tv_huankuan_wuzhangqi));
        // The type "1" bill of 120.50 yuan is asked as 12050 fen.
        waitForCancelledPayment(orders, 12050);
        UnionPayPlugin.answer(details, "success");
        TestBackend.idleUntil(() -> "还款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.00", etc.owed(owner.id, "1"));
        // Only the type "1" bill is cleared; type "2" still owes 200.00.
        assertEquals("200.00", etc.owed(owner.id, "2"));

        // The same screen still holds the old amount: paying it again is more than is owed.
        UnionPayPlugin.answer(details, "success");
        TestBackend.idleUntil(() -> "还款金额超过应还金额".equals(ShadowToast.getTextOfLatestToast()));
        // The refused second payment leaves type "2" untouched.
        assertEquals("200.00", etc.owed(owner.id, "2"));

        YouzhangqiDetailsActivity other = Robolectric.buildActivity(YouzhangqiDetailsActivity.class,
                new Intent().putExtra("HavePaymentDaysAmount", "200.00")).setup().get();
        TestBackend.idleUntil(() -> text(other, R.id.tv_youzhangqi_details_zongmoney).length() > 0);
        assertEquals("200.00", text(other, R.id.tv_youzhangqi_details_zongmoney));
    }

    /** Drags a list down from its top, as a finger pulling to refresh. */
    private static void pullDown(View list) {
        // One timestamp serves all three events; the finger goes down at y 10 and is dragged 390
        // pixels down to y 400 before lifting.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    @Test
    public void creditCardDetailsLoadAndTheBillAndTheAccumulatedAmountArePaidByUnionPay() {
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class).setup().get();
        TestBackend.idleUntil(() -> text(refund, R.id.tv_xinyongka).length() > 0);
        // This charge lands after the refund screen read the bill, so the current bill stays 88.80
        // while the credit card now owes 100.00 in all.
        etc.consume("33" + owner.id, "2017-05-01 09:00", "11.20"); // after the bill was read
        click(refund.findViewById(R.id.ll_xinyongka));
        CreditCardDetailsActivity credit = Robolectric.buildActivity(CreditCardDetailsActivity.class,
                shadowOf(refund).getNextStartedActivity()).setup().get();
        TestBackend.idleUntil(() -> text(credit, R.id.tv_aggregate_money).length() > 0);
        // The aggregate adds the late charge: 88.80 + 11.20 = 100.00.
        assertEquals("100.00", text(credit, R.id.tv_aggregate_money));
        PullToRefreshListView rows = credit.findViewById(R.id.list_credit_card_details);
        assertTrue(ListRows.of(rows).get(0).contains("粤C" + owner.id));

        int orders = etc.unionOrders.size();
        click(credit.findViewById(R.id.btn_repayment));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_repayment).performClick(); // 当前账单
        // Paying the current bill asks 8880 fen, leaving the late 11.20 owed.
        waitForCancelledPayment(orders, 8880);
        UnionPayPlugin.answer(credit, "success");
        TestBackend.idleUntil(() -> "还款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("11.20", etc.owed(owner.id, "3"));

        // The pull reloads the details, so the aggregate drops to the remaining 11.20.
        pullDown(rows);
        TestBackend.idleUntil(() -> text(credit, R.id.tv_aggregate_money).equals("11.20"));
        // Clears the earlier 还款成功 toast so the next wait can't be met by it.
        ShadowToast.reset();
        click(credit.findViewById(R.id.btn_repayment));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_repaymentt).performClick(); // 累计还款
        // One order already came from the current bill, so this one sits at index orders + 1 and
        // asks 1120 fen.
        waitForCancelledPayment(orders + 1, 1120);
        UnionPayPlugin.answer(credit, "success");
        TestBackend.idleUntil(() -> "还款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.00", etc.owed(owner.id, "3"));

        click(credit.findViewById(R.id.btn_repayment));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_repaymenttt).performClick();
        Intent open = shadowOf(credit).getNextStartedActivity();
        assertEquals(LimitRembursementActivity.class.getName(), open.getComponent().getClassName());
        LimitRembursementActivity limit = Robolectric.buildActivity(LimitRembursementActivity.class, open).setup().get();
        click(limit.findViewById(R.id.img_limit_rembur_pay));
        // With nothing owed, the limit screen refuses before any UnionPay order, so the count
        // stays at two new orders.
        assertEquals("账单金额为0", ShadowToast.getTextOfLatestToast());
        assertEquals(orders + 2, etc.unionOrders.size());
    }
}
