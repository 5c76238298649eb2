/*
 * Tests MatchingActivity, where the shipper sees the cars bidding on one goods entry and picks
 * one. setUp signs in the shipper, makes the entry bid-for, and has two cars from other accounts
 * bid 2800.00 and 2600.00. It also sets a plate number on the second car owner's auth record for
 * display. open() waits until either the list adapter is set or a toast appears, because a refused
 * load only toasts.
 */
package com.belvavan.owner.owner.home.goods.matching;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.goods.GoodsFixtures;
import com.belvavan.owner.owner.home.order.OrderFixtures;
import com.belvavan.server.Goods;
import com.belvavan.server.Orders;
import com.belvavan.server.Store;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchingActivityTest {
    private Goods.Entry entry;
    private Goods.Car first, second;

    @Before
    public void setUp() {
        Store.Account shipper = GoodsFixtures.signIn(GoodsFixtures.account("张经理"));
        entry = GoodsFixtures.goods(shipper);
        entry.bidding = "1";
        first = GoodsFixtures.car(GoodsFixtures.account("王师傅"));
        second = GoodsFixtures.car(GoodsFixtures.account("李师傅"));
        // The row text for the second car takes its plate from this auth record, as the
        // "冀A54321/厢式/9.6米" assertion shows.
        TestBackend.get().store.mine.auth(second.ownerid).plateNumber = "冀A54321";
        GoodsFixtures.bid(first, entry, "2800.00");
        GoodsFixtures.bid(second, entry, "2600.00");
    }

    private MatchingActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchingActivity.class)
                .putExtra("goodsId", entry.cid).putExtra("type", type);
        final MatchingActivity activity = Robolectric.buildActivity(MatchingActivity.class, intent).setup().get();
        // A refused load sets no adapter, so the toast is the other condition that ends the wait;
        // otherwise onlyThePublisherSeesTheBids would never finish waiting.
        TestBackend.idleUntil(() -> activity.carListXRV.getRecyclerView().getRecyclerView().getAdapter() != null
                || ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    private static View row(MatchingActivity activity, int position) {
        return GoodsFixtures.row(activity.carListXRV.getRecyclerView().getRecyclerView(), position);
    }

    @Test
    public void theShipperPicksOneOfTheBiddingCarsAndTheOrderIsMade() {
        MatchingActivity activity = open(MatchingActivity.TYPE_ONE);
        assertEquals("2", activity.numTV.getText().toString());
        assertEquals("竞价", activity.freightTV.getText().toString());
        assertEquals("钢材/30吨/", activity.infoTV.getText().toString());
        assertEquals("冀A54321/厢式/9.6米", ((TextView) row(activity, 1).findViewById(R.id.goods_matching_item_tv_info)).getText().toString());

        // Asked about the first car, then the second: the second is the one confirmed.
        OrderFixtures.click(row(activity, 0).findViewById(R.id.matching_item_ll_choose));
        // Cancelling the first car's dialog sends nothing, so only the second choice takes effect.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_btn_cancel).performClick();
        OrderFixtures.click(row(activity, 1).findViewById(R.id.matching_item_ll_choose));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_dialog_btn_confirm).performClick();
        TestBackend.idleUntil(activity::isFinishing);

        // Confirming finishes the screen with RESULT_OK and starts SingleSuccessActivity. The test
        // builds that activity from the started intent to check its message.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleSuccessActivity.class.getName(), success.getComponent().getClassName());
        SingleSuccessActivity done = Robolectric.buildActivity(SingleSuccessActivity.class, success).setup().get();
        assertEquals("订单已生成，可在运单中查看", done.infoTV.getText().toString());
        // The order takes the chosen car and that car's bid price "2600.00" as its money. The
        // other car's bid on the same goods becomes LOST.
        Orders.Order order = TestBackend.get().store.orders.byId.get(entry.orderid);
        assertEquals(second.carid, order.carid);
        assertEquals("2600.00", order.money);
        assertEquals(Orders.WAIT_LOAD_GOODS, order.state);
        assertEquals(Goods.LOST, TestBackend.get().store.goods.grabs.stream()
                .filter(g -> g.carid.equals(first.carid) && g.cid.equals(entry.cid)).findFirst().get().state);
    }

    @Test
    public void withTypeTwoTheCarsAreOnlyShownAndTheirDriversCalled() {
        // TYPE_TWO hides the choose button, and the phone button starts an intent whose data is
        // "tel:" plus the car's phone.
        MatchingActivity activity = open(MatchingActivity.TYPE_TWO);
        View row = row(activity, 0);
        assertEquals(View.GONE, row.findViewById(R.id.matching_item_ll_choose).getVisibility());
        OrderFixtures.click(row.findViewById(R.id.matching_item_ll_phone));
        assertEquals("tel:" + first.phone, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void onlyThePublisherSeesTheBids() {
        // A different account signs in before opening. The backend answers that the goods do not
        // exist, and no adapter is ever set.
        GoodsFixtures.signIn(GoodsFixtures.account("路人"));
        MatchingActivity stranger = open(MatchingActivity.TYPE_ONE);
        assertEquals("货源不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(null, stranger.carListXRV.getRecyclerView().getRecyclerView().getAdapter());
    }
}
