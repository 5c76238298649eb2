/*
 * Tests the message list and the detail screen for a request. setUp keeps the backend's message
 * store and signs in. request() sends the owner a message of type "3", tied either to a real order
 * or to a made-up order id. The tests cover the list, which shows newest first, opening a request,
 * which marks it read, and answering it: agreeing sets state "2", while declining needs a reason
 * and sets state "3". They also cover the customer-service dial and the empty list.
 */
package com.belvavan.owner.owner.home.mine.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.mine.MineFixtures;
import com.belvavan.owner.owner.home.order.details.OrderDetailsActivity;
import com.belvavan.server.Mine;
import com.belvavan.server.Orders;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.owner.home.mine.MineFixtures.click;
import static com.belvavan.owner.owner.home.mine.MineFixtures.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private Store.Account owner;
    private Mine mine;

    @Before
    public void setUp() {
        mine = TestBackend.get().store.mine;
        owner = MineFixtures.signIn();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A shipper's request about an order of the owner, waiting for the owner's answer. */
    private Mine.Message request(String day, Orders.Order order) {
        Mine.Message message = new Mine.Message();
        message.message_type = "3";
        message.revoke_type = "1";
        message.title = "撤单申请";
        message.content = "货主申请撤销订单";
        message.create_date = "2024-05-" + day + " 08:00:00";
        message.order_id = order != null ? order.oid : "o-" + day;
        message.name = "张经理";
        message.remark = "货物临时取消";
        return mine.send(owner.id, message);
    }

    /**
     * The order waits to be loaded and belongs to the owner. The test reads oid and orderNo from
     * the returned order.
     */
    private Orders.Order order() {
        Orders.Order order = new Orders.Order();
        order.state = Orders.WAIT_LOAD_CAR;
        order.paytype = "1";
        order.money = "3000";
        return TestBackend.get().store.orders.add(owner.id, order);
    }

    /** The detail screen of the message, once the server sent its detail. */
    private static MessagecenterActivity detail(Mine.Message message) {
        // extras() passes the message the way the list hands it to this screen.
        MessagecenterActivity detail = MineFixtures.open(MessagecenterActivity.class, MessageRepayActivityTest.extras(message));
        // The name shows only after the backend has sent the detail, so the wait keeps assertions
        // from reading an empty view.
        TestBackend.idleUntil(() -> text(detail, R.id.tv_messagecenter_man_name).equals(message.name));
        return detail;
    }

    @Test
    public void theOwnerReadsTheMessagesOpensARequestAndAgrees() {
        Orders.Order order = order();
        Mine.Message repay = new Mine.Message();
        repay.message_type = "2";
        repay.create_date = "2024-05-02 08:00:00";
        // This notice has an earlier day than the request, so the request is the newest and is
        // expected at row 0.
        mine.send(owner.id, repay);
        Mine.Message message = request("03", order);

        MessageActivity list = MineFixtures.open(MessageActivity.class, null);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.refresh_load_rv);
        TestBackend.idleUntil(() -> rows.getAdapter() != null);
        // Two messages are stored, so there are two rows: the request and the repayment notice.
        assertEquals(2, rows.getAdapter().getItemCount());
        RecyclerView.ViewHolder newest = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(newest, 0);
        // A type-"3" message is labelled as an order notification in the list.
        assertEquals("订单通知", ((TextView) newest.itemView.findViewById(R.id.tv_type)).getText().toString());
        newest.itemView.findViewById(R.id.tv_see_detail).performClick();

        MessagecenterActivity detail = openStarted(list, MessagecenterActivity.class);
        TestBackend.idleUntil(() -> text(detail, R.id.tv_messagecenter_content).equals("货物临时取消"));
        assertEquals("货主:", text(detail, R.id.tv_messagecenter_man));
        // Opening the detail marks the message as read with status "1".
        assertEquals("1", message.message_status);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_messagecenter).getVisibility());

        click(detail, R.id.tv_see_order);
        OrderDetailsActivity orderScreen = openStarted(detail, OrderDetailsActivity.class);
        // The order screen loads from the backend and must show the number the store gave the
        // order.
        TestBackend.idleUntil(() -> text(orderScreen, R.id.order_details_tv_num).equals(order.orderNo));

        // The detail screen is still alive behind the order screen, so it can still be clicked
        // here.
        click(detail, R.id.btn_messagecenter_agree);
        TestBackend.idleUntil(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("2", message.state);
    }

    @Test
    public void notAgreeingNeedsAReasonAndAnAnsweredRequestShowsTheAnswer() {
        Mine.Message message = request("04", null);
        MessagecenterActivity detail = detail(message);
        click(detail, R.id.btn_messagecenter_unagree);
        Dialog reject = ShadowDialog.getLatestDialog();
        // Submitting with an empty reason only raises a toast and keeps the dialog open.
        reject.findViewById(R.id.reject_dialog_btn_submit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) reject.findViewById(R.id.reject_dialog_et_reason)).setText("已经装车");
        reject.findViewById(R.id.reject_dialog_btn_submit).performClick();
        // With a reason, the detail finishes once the backend has the answer, and the dialog is
        // dismissed.
        TestBackend.idleUntil(detail::isFinishing);
        assertFalse(reject.isShowing());
        assertEquals("3", message.state);

        // Opened again, the answered request hides the answer buttons and shows the answer icon
        // instead.
        MessagecenterActivity answered = detail(message);
        assertEquals(View.GONE, answered.findViewById(R.id.ll_messagecenter).getVisibility());
        assertEquals(View.VISIBLE, answered.findViewById(R.id.iv_messagecenter_if_agree).getVisibility());
    }

    @Test
    public void theOwnerCallsCustomerServiceFromARequest() {
        MessagecenterActivity detail = detail(request("05", null));
        click(detail, R.id.re_forhelp);
        ShadowDialog.getLatestDialog().findViewById(R.id.call_service_btn_call).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the service number that the screen puts in its tel: URI.
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }

    @Test
    public void anOwnerWithoutMessagesSeesThatThereAreNone() {
        // No message is sent in this test, so the backend answers empty.
        MessageActivity list = MineFixtures.open(MessageActivity.class, null);
        TestBackend.idleUntil(() -> list.findViewById(R.id.re_wuxiaoxi).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.msg_recycleview).getVisibility());
    }
}
