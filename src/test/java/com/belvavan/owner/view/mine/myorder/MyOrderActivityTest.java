/*
 * Covers the order list and the orders tab. The first test switches to the waiting-for-loading
 * state and checks the truck shown in the row, then opens the revoked list. There an order with a
 * pending revoke request shows its revoke status. The second test hosts the orders fragment and
 * checks the per-state counts, which load next to the list. The helper rows counts list entries
 * without the pull-to-refresh header.
 */
package com.belvavan.owner.view.mine.myorder;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;
import com.belvavan.server.OldMine;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;

/**
 * 我的订单: the orders by state with their counts, and the revoked ones.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /**
     * The header-wrapped adapter adds the refresh header, so only the wrapped adapter's count is
     * the number of orders.
     */
    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void listsTheOrdersByStateAndTheRevokedOnes() {
        OldMineData data = OldMineData.owner();
        // One offered goods is added besides the orders; the second test shows it in the 待确定
        // count.
        data.offer(data.goods());
        OldMine.Order loading = data.order(OldMine.LOADING);
        OldMine.Order asked = data.order(OldMine.LOADING);
        data.mine.shipperRevokes(asked.id, "货物取消");

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.list_pull_myorder)).getRefreshableView();
        // The list's first load must finish before the state tab is switched.
        idleUntil(() -> rows(list) == 1);
        click(orders.findViewById(R.id.linear_myorder_daizhuanghuo));
        // There are two loading orders, but the one with a pending revoke request is left out, so
        // the single row must be the other one.
        idleUntil(() -> rows(list) == 1
                && loading.id.equals(((com.belvavan.owner.entity.MyOrder.ResultBean) list.getAdapter().getItem(1)).getId()));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(data.truck(loading).licenseplate, ((TextView) row.findViewById(R.id.txt_myorder_license_item)).getText().toString());
        // The truck column joins type, length and volume with "/".
        assertEquals("高栏/9.6米/20方", ((TextView) row.findViewById(R.id.txt_myorder_carmodel_item)).getText().toString());

        click(orders.findViewById(R.id.txt_revocation));
        MyOrderUndoActivity undo = Robolectric.buildActivity(MyOrderUndoActivity.class,
                OldGoodsData.started(orders, MyOrderUndoActivity.class)).setup().get();
        ListView revoked = ((PullToRefreshListView) undo.findViewById(R.id.list_pull_myorderundo)).getRefreshableView();
        idleUntil(() -> rows(revoked) == 1);
        View revokedRow = revoked.getAdapter().getView(1, null, revoked);
        // The order the shipper asked to revoke appears here with the pending-request text.
        assertEquals("对方申请撤单中", ((TextView) revokedRow.findViewById(R.id.txt_wode_chedanstate)).getText().toString());
    }

    @Test
    public void theOrdersTabShowsTheCountsOfEachState() {
        OldMineData data = OldMineData.owner();
        data.offer(data.goods());
        data.order(OldMine.LOADING);
        data.order(OldMine.LOADING);

        x.Ext.init(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The fragment's callback is not under test, so it does nothing.
        MyOrderFragment orders = new MyOrderFragment(host, () -> { });
        host.getFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        TextView loading = host.findViewById(R.id.txt_myorder_daizhuanghuo_number);
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.list_pull_myorder)).getRefreshableView();
        // The counts and the list load side by side.
        idleUntil(() -> "2".equals(loading.getText().toString()) && loading.isShown() && rows(list) == 1);
        // The one offered goods gives a 待确定 count of "1".
        assertEquals("1", ((TextView) host.findViewById(R.id.txt_myorder_daiqueding_number)).getText().toString());
    }
}
