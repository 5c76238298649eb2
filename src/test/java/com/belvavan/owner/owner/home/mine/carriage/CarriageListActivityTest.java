/*
 * Exercises the freight-entry list screen against the in-process test backend. Entries are put
 * into the backend store under the signed-in owner's id before the screen opens, and each check
 * waits on the backend until the answer has reached the views. The first test narrows the list
 * through the title's date picker, binds the one remaining row by hand, opens its detail screen
 * and follows the confirm dialog to a dial intent. The second test checks the empty state.
 */
package com.belvavan.owner.owner.home.mine.carriage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.mine.MineFixtures;
import com.belvavan.owner.owner.home.mine.carriage.carriagedetail.CarriageDetailActivity;
import com.belvavan.server.Mine;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.belvavan.owner.owner.home.mine.MineFixtures.openStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarriageListActivityTest {
    /**
     * Only time, order id and amount vary; name and payment type are fixed, so the detail screen
     * can later be checked against known text.
     */
    private static Mine.Carriage carriage(String time, String orderId, double money) {
        Mine.Carriage carriage = new Mine.Carriage();
        carriage.name = "张经理";
        carriage.money = money;
        carriage.operation_time = time;
        carriage.orderid = orderId;
        carriage.paytype = "线上支付";
        return carriage;
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the view
     * has no such id.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theOwnerBrowsesTheFreightEntriesAndOpensOne() {
        Store.Account owner = MineFixtures.signIn();
        List<Mine.Carriage> entries = new ArrayList<>();
        entries.add(carriage("2024-05-01 10:00:00", "D1001", 3000));
        entries.add(carriage("2024-05-03 09:30:00", "D1002", 1500.5));
        // Must happen before the screen opens, because the screen asks the backend for its entries
        // as it starts.
        TestBackend.get().store.mine.carriages.put(owner.id, entries);

        CarriageListActivity list = MineFixtures.open(CarriageListActivity.class, null);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.refresh_load_rv);
        // The adapter is only set once the backend has answered; calling getItemCount before that
        // would throw NullPointerException.
        TestBackend.idleUntil(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Picking a day in the title's date picker loads that day's entries alone.
        MineFixtures.click(list, R.id.title_view_rl_right);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's view holds three wheels, taken here in child order as year, month and day;
        // the values set select the day of the second entry only.
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(2024);
        ((NumberPicker) wheels.getChildAt(1)).setValue(5);
        ((NumberPicker) wheels.getChildAt(2)).setValue(3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the reload: two entries before the pick, one after it.
        TestBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        // The row is created and bound by hand rather than read from the laid-out list; position 0
        // is the one entry left, so its amount 1500.5 must show as "1500.5".
        RecyclerView.ViewHolder newest = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(newest, 0);
        assertEquals("1500.5", text(newest.itemView, R.id.carriage_item_tv_money));
        newest.itemView.performClick();

        // Builds the detail screen from the intent that the row click started, so the order id,
        // payment type and name come from that entry.
        CarriageDetailActivity detail = openStarted(list, CarriageDetailActivity.class);
        assertEquals("D1002", text(detail.getWindow().getDecorView(), R.id.tv_carriage_detail_number));
        assertEquals("线上支付", text(detail.getWindow().getDecorView(), R.id.tv_carriage_detail_start));
        assertEquals("张经理", text(detail.getWindow().getDecorView(), R.id.tv_carriage_detail_name));
        // The click opens a confirm dialog, and only its confirm button starts the dial intent.
        MineFixtures.click(detail, R.id.rl_carriage_detail);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.confirm_dialog_btn_confirm).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(detail).getNextStartedActivity().getAction());
    }

    @Test
    public void anOwnerWithoutFreightSeesThatThereIsNone() {
        // No entries are stored for this owner, so the backend answers with an empty list.
        MineFixtures.signIn();
        CarriageListActivity list = MineFixtures.open(CarriageListActivity.class, null);
        TestBackend.idleUntil(() -> list.findViewById(R.id.re_nocarriagemesage).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.carriagelist).getVisibility());
    }
}
