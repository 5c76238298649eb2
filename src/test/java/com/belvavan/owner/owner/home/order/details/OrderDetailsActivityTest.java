/*
 * Opens the order details screen by order id and checks its fields and the action its state
 * offers. open() waits until orderData arrives or the screen finishes itself. Each test moves the
 * fixture order to one state (TRANSPORTING, WAIT_LOAD_CAR, WAIT_LOAD_GOODS or WAIT_PAY) and sets
 * the receipt fields, then follows the screen that action starts or the result it returns.
 */
package com.belvavan.owner.owner.home.order.details;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.order.OrderFixtures;
import com.belvavan.owner.owner.home.order.cancel.OrderCancelActivity;
import com.belvavan.owner.owner.home.order.unload.ReportActivity;
import com.belvavan.server.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {
    private Orders.Order order;

    @Before
    public void setUp() {
        TestBackend.get();
        order = OrderFixtures.order(OrderFixtures.signIn(), Orders.TRANSPORTING);
    }

    private OrderDetailsActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", orderId);
        final OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // Either condition ends the wait, so the same helper serves an unknown id, where the
        // screen closes instead of showing data.
        TestBackend.idleUntil(() -> activity.orderData != null || activity.isFinishing());
        return activity;
    }

    @Test
    public void theOrderIsShownWithTheActionOfItsState() {
        // ifelecreport "1" with no receipt stored shows the receipt row as 点击回传, and clicking it
        // starts ReportActivity.
        order.ifelecreport = "1";
        OrderDetailsActivity activity = open(order.oid);

        assertEquals("运输中", activity.stateTV.getText().toString());
        assertEquals(order.orderNo, activity.numTV.getText().toString());
        assertEquals("钢材/30吨/整车", activity.goodsInfoTV.getText().toString());
        assertEquals("京A12345/厢式货车/9.6米", activity.carInfoTV.getText().toString());
        // The fixture's money "3000" is shown with two decimals, and its paytype "1" reads (线上支付).
        assertEquals("运费：3000.00元", activity.freightTV.getText().toString());
        assertEquals("(线上支付)", activity.ortherTV.getText().toString());
        assertEquals(3, activity.goodsAdapter.getCount());
        // The unload label has one space here, unlike the two in the order list row.
        assertEquals("卸 货", activity.loadTV.getText().toString());
        assertEquals(View.VISIBLE, activity.reportRL.getVisibility());
        assertEquals("点击回传", activity.reportTV.getText().toString());

        OrderFixtures.click(activity.reportRL);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(order.oid, report.getStringExtra("orderId"));
    }

    @Test
    public void confirmingLoadingChangesTheOrderAndReturnsOk() {
        // In WAIT_LOAD_CAR the action reads 开始装车. Confirming its dialog moves the order to
        // TRANSPORTING, and the screen finishes with RESULT_OK.
        order.state = Orders.WAIT_LOAD_CAR;
        final OrderDetailsActivity activity = open(order.oid);
        assertEquals("开始装车", activity.loadTV.getText().toString());
        OrderFixtures.click(activity.loadLL);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Orders.TRANSPORTING, order.state);
    }

    @Test
    public void anOrderNotYetLoadedCanBeCancelledAndAnUnknownOneClosesTheScreen() {
        order.state = Orders.WAIT_LOAD_GOODS;
        OrderDetailsActivity activity = open(order.oid);
        // The cancel action sits in the right slot of the title bar and shows for WAIT_LOAD_GOODS;
        // it passes the order's car id, c1 from the fixture.
        View cancelButton = activity.findViewById(R.id.title_view_rl_right);
        assertEquals(View.VISIBLE, cancelButton.getVisibility());
        OrderFixtures.click(cancelButton);
        Intent cancel = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCancelActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals(order.carid, cancel.getStringExtra("carId"));

        // An id the store does not know makes the screen finish itself.
        assertTrue(open("no-such-order").isFinishing());
    }

    @Test
    public void aReceiptSentIsShownLaterInAPopup() {
        order.state = Orders.WAIT_PAY;
        order.ifelecreport = "1";
        // With a receipt stored the row reads 点击查看详情, and clicking it opens an image popup instead
        // of starting a new screen.
        order.elecreport = "http://127.0.0.1/upload/report/1.jpg";
        final OrderDetailsActivity activity = open(order.oid);
        assertEquals("点击查看详情", activity.reportTV.getText().toString());
        OrderFixtures.click(activity.reportRL);
        TestBackend.idleUntil(() -> activity.imagePopup != null && activity.imagePopup.isShowing());
    }
}
