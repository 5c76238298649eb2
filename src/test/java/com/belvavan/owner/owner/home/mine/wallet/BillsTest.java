/*
 * Robolectric tests of the bill list screen. Bills are put straight into the owner's wallet in the
 * Store, the screen loads them from the backend, and rows are read back by position. The tests
 * check the order, the sign and the two-decimal format of amounts, the filter popup that narrows
 * the list to one kind, and paging in tens.
 */
package com.belvavan.owner.owner.home.mine.wallet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.mine.wallet.BillDetail.BillDetailActivity;
import com.belvavan.owner.owner.view.XRecyclerView;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import static com.belvavan.owner.owner.home.mine.wallet.WalletFixtures.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    /**
     * Appends a bill to the wallet, and the list shows the bill added last first.
     */
    private static Store.Bill bill(Store.Account owner, String type, String money) {
        Store.Bill bill = new Store.Bill();
        bill.operationType = type;
        bill.money = new BigDecimal(money);
        wallet(owner).bills.add(bill);
        return bill;
    }

    /**
     * Reads the text of one view in the row at this position, waiting through row until that row
     * is laid out.
     */
    private static String cell(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void theBillsShowNewestFirstAndTheFilterKeepsOneKind() {
        Store.Account owner = signedIn("0", PAY_PASSWORD);
        // Three bills of operation types 1, 5 and 9. Type 5 with transferway 0 is expected to read
        // as a transfer out to the named person.
        bill(owner, "1", "200");
        Store.Bill out = bill(owner, "5", "35.5");
        out.transferway = "0";
        out.name = "李四";
        bill(owner, "9", "99");
        BillDetailActivity bills = open(BillDetailActivity.class, new Intent());
        RecyclerView list = ((XRecyclerView) bills.findViewById(R.id.bill_list_xrv)).getRecyclerView().getRecyclerView();
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Newest first: the type 9 bill, added last, tops the list with a minus sign, and 35.5
        // elsewhere shows as 35.50.
        assertEquals("提现处理中", cell(list, 0, R.id.txt_billdetail_type));
        assertEquals("-99.00", cell(list, 0, R.id.txt_billdetail_trademoney));
        assertEquals("转出到李四", cell(list, 1, R.id.txt_billdetail_type));
        assertEquals("-35.50", cell(list, 1, R.id.txt_billdetail_trademoney));
        assertEquals("+200.00", cell(list, 2, R.id.txt_billdetail_trademoney));

        click(bills, R.id.title_view_rl_right);
        // The filter opens as a popup window, found through the application's shadow rather than
        // through the activity.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(filter.findViewById(R.id.filter_transfer));
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("转出到李四", cell(list, 0, R.id.txt_billdetail_type));
        click(bills, R.id.title_view_rl_right);
        // The popup content kept from the first opening is tapped again. The reward filter matches
        // none of the three bills, so the empty view shows.
        click(filter.findViewById(R.id.filter_reward));
        TestBackend.idleUntil(() -> bills.findViewById(R.id.re_wuxiaoxi).getVisibility() == View.VISIBLE);
    }

    @Test
    public void billsComeTenAPage() {
        Store.Account owner = signedIn("0", PAY_PASSWORD);
        for (int i = 1; i <= 12; i++) {
            // Amounts run 1 to 12, so the bill worth 12, added last, is newest, and the bill worth
            // 1 is the oldest.
            bill(owner, "1", String.valueOf(i));
        }
        BillDetailActivity bills = open(BillDetailActivity.class, new Intent());
        XRecyclerView view = (XRecyclerView) bills.findViewById(R.id.bill_list_xrv);
        RecyclerView list = view.getRecyclerView().getRecyclerView();
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Calls the load-more hook directly, as a scroll to the end would. The last two bills
        // arrive, and the oldest, +1.00, lands at position 11.
        view.onLoadMore();
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("+1.00", cell(list, 11, R.id.txt_billdetail_trademoney));
    }
}
