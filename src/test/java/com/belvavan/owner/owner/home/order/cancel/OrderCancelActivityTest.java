/*
 * Drives the cancel-order screen for an order waiting for loading. open() passes the order's id
 * and car id, waits until the submit button is enabled, and runs the looper once more. Each test
 * then ticks a reason by its shown text and submits. The tests check that the server records the
 * cancellation and the new state, that missing input only toasts, and that a refused cancel leaves
 * the screen open.
 */
package com.belvavan.owner.owner.home.order.cancel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.order.OrderFixtures;
import com.belvavan.server.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderCancelActivityTest {
    private Orders.Order order;

    @Before
    public void setUp() {
        TestBackend.get();
        order = OrderFixtures.order(OrderFixtures.signIn(), Orders.WAIT_LOAD_CAR);
    }

    private OrderCancelActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCancelActivity.class)
                .putExtra("orderId", order.oid).putExtra("carId", order.carid);
        final OrderCancelActivity activity = Robolectric.buildActivity(OrderCancelActivity.class, intent).setup().get();
        // The screen is taken as ready once its submit button is enabled; the extra looper run
        // lets anything it posted finish before the reasons are touched.
        TestBackend.idleUntil(() -> activity.sureBTN.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Ticks the reason with this name in the list. */
    private static void choose(OrderCancelActivity activity, String name) {
        // Matches rows by their shown text and clicks that row's check box; a name not in the list
        // fails the test.
        for (int i = 0; i < activity.reasonsSLV.getChildCount(); i++) {
            View row = activity.reasonsSLV.getChildAt(i);
            if (((android.widget.TextView) row.findViewById(R.id.order_cancel_item_tv)).getText().toString().equals(name)) {
                row.findViewById(R.id.order_cancel_item_cb).performClick();
                return;
            }
        }
        throw new AssertionError("no reason " + name);
    }

    @Test
    public void cancellingWithAReasonAsksTheShipperAndReturnsOk() {
        final OrderCancelActivity activity = open();
        assertEquals(4, activity.reasonsSLV.getChildCount());
        choose(activity, "运价有变动");
        OrderFixtures.click(activity.sureBTN);
        // A successful submit shows as the screen finishing itself with RESULT_OK.
        TestBackend.idleUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Orders.OWNER_CANCEL, order.state);
        assertEquals("运价有变动", order.cancellation.reason);
        assertEquals("1", order.cancellation.state);
    }

    @Test
    public void aReasonIsNeededAndOtherNeedsARemark() {
        OrderCancelActivity activity = open();
        OrderFixtures.click(activity.sureBTN);
        assertEquals("请选择撤单原因", ShadowToast.getTextOfLatestToast());

        // 其它 is accepted only with a remark. Without one the toast asks for it, and once 路线调整 is
        // typed the cancel goes through.
        choose(activity, "其它");
        OrderFixtures.click(activity.sureBTN);
        assertEquals("请输入撤单原因", ShadowToast.getTextOfLatestToast());

        activity.remarkET.setText("路线调整");
        OrderFixtures.click(activity.sureBTN);
        TestBackend.idleUntil(activity::isFinishing);
        assertEquals("其它", order.cancellation.reason);
        assertEquals("路线调整", order.cancellation.remark);
    }

    @Test
    public void aCancelTheServerRefusesKeepsTheScreenOpen() {
        OrderCancelActivity activity = open();
        // The order moves on after the screen has loaded, so the server refuses the cancel.
        order.state = Orders.TRANSPORTING;
        choose(activity, "车辆故障");
        OrderFixtures.click(activity.sureBTN);
        // Once the latest dialog closes the request has answered. The screen stays open and
        // nothing is recorded.
        TestBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(activity.isFinishing());
        assertNull(order.cancellation);
        assertEquals(Orders.TRANSPORTING, order.state);
    }
}
