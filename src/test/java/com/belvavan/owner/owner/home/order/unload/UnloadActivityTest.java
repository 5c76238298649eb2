/*
 * Robolectric tests for UnloadActivity, where unloading is confirmed with an SMS code sent to the
 * consignee. Each test opens the screen for a transporting order with a consignee name and phone,
 * and taps the send-code view. It then checks the backend store: its SMS log, the last code per
 * phone and the order state. A right code moves the order to WAIT_PAY and finishes with RESULT_OK.
 * A short or wrong code leaves it in TRANSPORTING, and a phone that is not a consignee of the
 * order gets no code.
 */
package com.belvavan.owner.owner.home.order.unload;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.order.OrderFixtures;
import com.belvavan.server.Orders;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnloadActivityTest {
    private Store store;
    private Orders.Order order;

    @Before
    public void setUp() {
        // The store is kept so the tests can read back the SMS codes the backend issued.
        store = TestBackend.get().store;
        order = OrderFixtures.order(OrderFixtures.signIn(), Orders.TRANSPORTING);
    }

    /** The screen as the order's unload action opens it: for the last consignee. */
    private UnloadActivity open(String phone) {
        // The "name" extra is what nameTV shows, as the first test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnloadActivity.class)
                .putExtra("orderId", order.oid).putExtra("payType", order.paytype)
                .putExtra("name", "赵六").putExtra("phone", phone);
        return Robolectric.buildActivity(UnloadActivity.class, intent).setup().get();
    }

    @Test
    public void theConsigneesCodeConfirmsUnloading() {
        final UnloadActivity activity = open("13900000002");
        assertEquals("赵六", activity.nameTV.getText().toString());
        OrderFixtures.click(activity.sendTCTV);
        // Sending is asynchronous, so the test waits for the success toast before it reads the
        // code.
        TestBackend.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        // Reads the store's last SMS code for that phone, so the test types exactly what the
        // consignee received.
        activity.codeET.setText(store.lastSmsCode("13900000002"));
        OrderFixtures.click(activity.okBTN);
        TestBackend.idleUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("卸货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Orders.WAIT_PAY, order.state);
    }

    @Test
    public void aWrongOrShortCodeDoesNotUnload() {
        final UnloadActivity activity = open("13900000002");
        OrderFixtures.click(activity.sendTCTV);
        TestBackend.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        // Three digits fail the local format check at once: the screen shows a toast and sends no
        // request, so no idling is needed.
        activity.codeET.setText("123");
        OrderFixtures.click(activity.okBTN);
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());

        String code = store.lastSmsCode("13900000002");
        // Picks a six-digit code that surely differs from the issued one: "000000", or "111111" if
        // "000000" was issued.
        activity.codeET.setText(code.equals("000000") ? "111111" : "000000");
        OrderFixtures.click(activity.okBTN);
        // The backend rejects the wrong code; the screen shows hintTV and stays open.
        TestBackend.idleUntil(() -> activity.hintTV.getVisibility() == View.VISIBLE);
        assertFalse(activity.isFinishing());
        assertEquals(Orders.TRANSPORTING, order.state);
    }

    @Test
    public void noCodeGoesToAPhoneThatIsNoConsigneeOfTheOrder() throws Exception {
        UnloadActivity activity = open("13700000009");
        // Counts the log first, so the check below compares sizes instead of assuming an empty
        // log.
        int sent = store.smsLog.size();
        OrderFixtures.click(activity.sendTCTV);
        // No toast or state change marks the end here, so the test sleeps for half a second and
        // then drains the main looper instead of waiting on a condition.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(sent, store.smsLog.size());
        // Neither a success toast nor an error toast may appear.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(store.lastSmsCode("13700000009"));
    }
}
