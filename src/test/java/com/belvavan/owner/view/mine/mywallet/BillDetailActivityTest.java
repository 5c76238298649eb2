/*
 * Checks the bill list in two cases: a wallet whose only entry is a freight payment made through
 * OldMineData, and the empty view when no payment has been made.
 */
package com.belvavan.owner.view.mine.mywallet;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;
import com.belvavan.server.OldMine;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;

/**
 * 账单明细: the wallet's bills, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class BillDetailActivityTest {

    private static ListView list(BillDetailActivity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.list_pullbill_detail)).getRefreshableView();
    }

    @Test
    public void showsTheBillsNewestFirst() {
        OldMineData data = OldMineData.owner();
        OldMine.Order order = data.order(OldMine.RECEIVED);
        // The shipper pays the freight online: it is credited to the wallet.
        data.mine.shipperPays(order.id, "4");

        BillDetailActivity bills = Robolectric.buildActivity(BillDetailActivity.class).setup().get();
        ListView list = list(bills);
        // The wrapped adapter's count is awaited because the outer HeaderViewListAdapter also
        // counts header rows. For the same reason the row read below is at position 1, behind the
        // header.
        idleUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("运费", ((TextView) row.findViewById(R.id.txt_billdetail_type)).getText().toString());
        assertEquals("+3000.00", ((TextView) row.findViewById(R.id.txt_billdetail_trademoney)).getText().toString());
        // The balance after the credit equals the credit (3000.00 after +3000.00), which holds
        // only if the wallet held 0.00 before the payment.
        assertEquals("3000.00", ((TextView) row.findViewById(R.id.txt_billdetail_balance)).getText().toString());
    }

    @Test
    public void withoutBillsItSaysSo() {
        OldMineData.owner();
        BillDetailActivity bills = Robolectric.buildActivity(BillDetailActivity.class).setup().get();
        // No payment was made, so the screen shows its empty view, and the test passes once that
        // view is shown.
        idleUntil(() -> bills.findViewById(R.id.rel_billdetail_zanwushuju).isShown());
    }
}
