/*
 * Exercises the order list screen against orders put into TestBackend's store: tabs with per-state
 * counts as badges, row buttons that open the screen of each state, confirming loading, paging,
 * and a reload after an OK result. setUp signs in a fresh owner; each test adds orders, then
 * open() builds the activity and waits until the all-orders list and at least one badge have
 * answered. tab() switches the pager and waits for that fragment's rows. row() forces a layout so
 * that a view holder exists for a position. Asynchronous answers are awaited with
 * TestBackend.idleUntil on a condition.
 */
package com.belvavan.owner.owner.home.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.order.cancel.OrderCancelDetailsActivity;
import com.belvavan.owner.owner.home.order.evaluate.EvaluateActivity;
import com.belvavan.owner.owner.home.order.evaluate.EvaluateSecondActivity;
import com.belvavan.owner.owner.home.order.unload.UnloadActivity;
import com.belvavan.server.Orders;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    private Store.Account owner;

    @Before
    public void setUp() {
        TestBackend.get();
        owner = OrderFixtures.signIn();
    }

    private OrderActivity open() {
        final OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // Both conditions are needed because the all-orders list and the tab counts can fill at
        // different times, and a test reading badges right after open() would otherwise see them
        // unset.
        TestBackend.idleUntil(() -> activity.allFragment.orderAdapter.getItemCount() > 0 && counted(activity));
        return activity;
    }

    /** The counts answered: a badge shows (each test has orders in a counted state). */
    private static boolean counted(OrderActivity activity) {
        // Tab 0, 全部, never shows a badge, so the scan starts at 1.
        for (int tab = 1; tab < activity.badgeViews.length; tab++) {
            if (activity.badgeViews[tab].getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** Shows the tab and waits until its list answered. */
    private static BaseOrderFragment tab(OrderActivity activity, int index, BaseOrderFragment fragment) {
        // Passing false switches pages without smooth scrolling, so the page changes at once.
        activity.contentVP.setCurrentItem(index, false);
        // Running the main looper lets the pager create the fragment's page; until then its
        // adapter can still be null, which the wait below allows for.
        shadowOf(Looper.getMainLooper()).idle();
        // The wait needs at least one row, so tab() only serves tabs expected to list something.
        TestBackend.idleUntil(() -> fragment.orderAdapter != null && fragment.orderAdapter.getItemCount() > 0);
        return fragment;
    }

    /** The row of the list at this position, laid out. */
    private static View row(BaseOrderFragment fragment, int position) {
        RecyclerView list = fragment.orderListXRV.getRecyclerView().getRecyclerView();
        // The list is measured and laid out in a 1080 by 20000 box so every row it holds gets a
        // bound view holder; findViewHolderForAdapterPosition gives null for a position not laid
        // out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void ordersAreListedByStatusWithACountOnEachTab() {
        // Seven orders, one per state code. The badges below count 2, 1, 1 and 2 of them, six in
        // all, while the 全部 list shows all seven.
        for (String state : new String[]{"4", "5", "6", "7", "9", "10", "12"}) {
            OrderFixtures.order(owner, state);
        }
        final OrderActivity activity = open();
        // open() waits for any one badge only, so this badge may still be coming.
        TestBackend.idleUntil(() -> activity.badgeViews[4].getVisibility() == View.VISIBLE);

        assertEquals("全部", activity.menuTL.getTabAt(0).getText().toString());
        assertEquals(View.GONE, activity.badgeViews[0].getVisibility());
        assertEquals("2", activity.badgeViews[1].getText().toString());
        assertEquals("1", activity.badgeViews[2].getText().toString());
        assertEquals("1", activity.badgeViews[3].getText().toString());
        assertEquals("2", activity.badgeViews[4].getText().toString());
        assertEquals(7, activity.allFragment.orderAdapter.getItemCount());

        BaseOrderFragment transport = tab(activity, 2, activity.transportFragment);
        assertEquals(1, transport.orderAdapter.getItemCount());
        View row = row(transport, 0);
        assertEquals("卸  货", ((android.widget.TextView) row.findViewById(R.id.order_item_tv_big_blue)).getText().toString());
        // The goods line joins the fixture's cargo 钢材, its loading 30 with 吨, and 整车 for its
        // demand "0".
        assertEquals("钢材/30吨/整车", ((android.widget.TextView) row.findViewById(R.id.order_item_goods_info)).getText().toString());
    }

    @Test
    public void startingToLoadIsConfirmedAndTheListReloads() {
        Orders.Order order = OrderFixtures.order(owner, Orders.WAIT_LOAD_CAR);
        OrderActivity activity = open();
        BaseOrderFragment loading = tab(activity, 1, activity.loadingFragment);
        // OrderFixtures.click runs the main looper, so the confirm dialog is showing when it
        // returns.
        OrderFixtures.click(row(loading, 0).findViewById(R.id.order_item_tv_big_blue));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list and the counts reload: the order is counted as transporting.
        TestBackend.idleUntil(() -> loading.orderAdapter.getItemCount() == 0
                && activity.badgeViews[2].getVisibility() == View.VISIBLE);

        assertEquals(Orders.TRANSPORTING, order.state);
    }

    @Test
    public void rowActionsOpenTheScreenOfTheOrdersState() {
        // Rows in 全部 come newest first: the transporting order, added last, is row 0, and the
        // cancelled one, added first, is row 3.
        Orders.Order cancelled = OrderFixtures.order(owner, Orders.CANCELED);
        Orders.Order evaluated = OrderFixtures.order(owner, Orders.OWNER_EVALUATED);
        Orders.Order toEvaluate = OrderFixtures.order(owner, Orders.WAIT_EVALUATE);
        Orders.Order transporting = OrderFixtures.order(owner, Orders.TRANSPORTING);
        OrderActivity activity = open();
        BaseOrderFragment all = activity.allFragment;

        OrderFixtures.click(row(all, 0).findViewById(R.id.order_item_tv_big_blue));
        Intent unload = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnloadActivity.class.getName(), unload.getComponent().getClassName());
        assertEquals(transporting.oid, unload.getStringExtra("orderId"));
        // Phone and name are the last of the fixture's consignees, 赵六 at 13900000002, not the
        // first.
        assertEquals("13900000002", unload.getStringExtra("phone"));
        assertEquals("赵六", unload.getStringExtra("name"));

        OrderFixtures.click(row(all, 1).findViewById(R.id.order_item_tv_big_blue));
        Intent evaluate = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals(toEvaluate.oid, evaluate.getStringExtra("orderId"));
        // The name passed on is the fixture's consigner.
        assertEquals("张经理", evaluate.getStringExtra("name"));

        // Evaluated and cancelled rows act through the small white button on the right instead of
        // the big blue one.
        OrderFixtures.click(row(all, 2).findViewById(R.id.order_item_tv_small_white_right));
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateSecondActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(evaluated.oid, mine.getStringExtra("orderId"));

        OrderFixtures.click(row(all, 3).findViewById(R.id.order_item_tv_small_white_right));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCancelDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(cancelled.oid, details.getStringExtra("orderId"));
    }

    @Test
    public void morePagesLoadUntilNoneAreLeftAndAnOkResultReloadsTheTabShown() {
        // Twelve orders in one tab: the first page shows 10, the next load brings the last 2, and
        // one more load finds none left.
        Orders.Order[] orders = new Orders.Order[12];
        for (int i = 0; i < orders.length; i++) {
            orders[i] = OrderFixtures.order(owner, Orders.TRANSPORTING);
        }
        OrderActivity activity = open();
        BaseOrderFragment transport = tab(activity, 2, activity.transportFragment);
        assertEquals(10, transport.orderAdapter.getItemCount());
        transport.loadMore();
        TestBackend.idleUntil(() -> transport.orderAdapter.getItemCount() == 12);
        transport.loadMore();
        // The wait ends once the list no longer accepts load-more, and the count must still be 12.
        TestBackend.idleUntil(() -> !transport.orderListXRV.getRecyclerView().getLoadAble());
        assertEquals(12, transport.orderAdapter.getItemCount());

        OrderFixtures.click(row(transport, 0).findViewById(R.id.order_item_tv_big_blue));
        Intent unload = shadowOf(activity).getNextStartedActivity();
        // Three orders leave the tab before the OK result arrives. The reload this result starts
        // must show 12 − 3 = 9 rows and "3" on badge 3.
        orders[11].state = Orders.WAIT_PAY;
        orders[10].state = Orders.WAIT_PAY;
        orders[9].state = Orders.WAIT_PAY;
        shadowOf(activity).receiveResult(unload, Activity.RESULT_OK, null);
        TestBackend.idleUntil(() -> transport.orderAdapter.getItemCount() == 9 && "3".equals(activity.badgeViews[3].getText().toString()));
    }
}
