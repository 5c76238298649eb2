/*
 * Shows the cancel request of a cancelled order. setUp attaches a pending cancellation asked for
 * by the car owner. Each test changes the cancellation, opens the screen by order id, and waits
 * until resultBean is filled. The second test then removes the cancellation to check that the
 * screen closes itself.
 */
package com.belvavan.owner.owner.home.order.cancel;

import android.content.Intent;
import android.view.View;

import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.order.OrderFixtures;
import com.belvavan.server.Orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderCancelDetailsActivityTest {
    private Orders.Order order;

    @Before
    public void setUp() {
        TestBackend.get();
        order = OrderFixtures.order(OrderFixtures.signIn(), Orders.OWNER_CANCEL);
        order.cancellation = new Orders.Cancellation();
        order.cancellation.create_date = "2024-05-01 09:00";
        order.cancellation.revoke_type = "0";
        order.cancellation.state = "1";
        order.cancellation.reason = "运价有变动";
        order.cancellation.remark = "运费太低";
        order.cancellation.phone = order.consignerphone;
    }

    private OrderCancelDetailsActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCancelDetailsActivity.class)
                .putExtra("orderId", orderId);
        return Robolectric.buildActivity(OrderCancelDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void aPendingRequestShowsWhoAskedAndWhy() {
        final OrderCancelDetailsActivity activity = open(order.oid);
        // resultBean is set once the details answer, so the fields are filled when the wait ends.
        TestBackend.idleUntil(() -> activity.resultBean != null);

        assertEquals("2024-05-01 09:00", activity.startTimeTV.getText().toString());
        assertEquals("(车主)提出撤单", activity.roleTV.getText().toString());
        // Reason and remark are joined with a comma, and a pending request (state "1") keeps the
        // second section hidden.
        assertEquals("运价有变动,运费太低", activity.reasonTV.getText().toString());
        assertEquals(View.GONE, activity.secondLL.getVisibility());
    }

    @Test
    public void anAnsweredRequestShowsTheAnswerAndAMissingOneClosesTheScreen() {
        // revoke_type "1" switches the role to (货主), and state "3" shows the refusal text and the
        // answer time.
        order.cancellation.revoke_type = "1";
        order.cancellation.state = "3";
        order.cancellation.resultime = "2024-05-01 10:00";
        final OrderCancelDetailsActivity activity = open(order.oid);
        TestBackend.idleUntil(() -> activity.resultBean != null);

        assertEquals("(货主)提出撤单", activity.roleTV.getText().toString());
        assertEquals("车主不同意撤单，需要帮助请联系客服", activity.resultTV.getText().toString());
        assertEquals(View.VISIBLE, activity.secondLL.getVisibility());
        assertEquals("2024-05-01 10:00", activity.resultTimeTV.getText().toString());

        // With the cancellation removed the screen closes itself, so the wait is on isFinishing
        // rather than on resultBean.
        order.cancellation = null;
        final OrderCancelDetailsActivity none = open(order.oid);
        TestBackend.idleUntil(none::isFinishing);
    }
}
