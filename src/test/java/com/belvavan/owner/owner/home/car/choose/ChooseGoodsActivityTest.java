/*
 * Opens ChooseGoodsActivity for a car and checks the orders it creates when a shipper picks goods.
 * A bidding entry asks for an amount in a popup and is ordered at that price, while a car that
 * already carries goods refuses any further goods. setUp makes the car's owner and a signed-in
 * shipper with one fixed-price and one bidding entry. chooseFor() opens the screen with the car id
 * and waits until the goods list has an adapter.
 */
package com.belvavan.owner.owner.home.car.choose;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.goods.GoodsFixtures;
import com.belvavan.owner.owner.home.order.OrderFixtures;
import com.belvavan.server.Goods;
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChooseGoodsActivityTest {
    private Store store;
    private Goods.Car car;
    private Goods.Entry fixed, bidFor;

    @Before
    public void setUp() {
        store = TestBackend.get().store;
        car = GoodsFixtures.car(GoodsFixtures.account("王师傅"));
        Store.Account shipper = GoodsFixtures.signIn(GoodsFixtures.account("张经理"));
        fixed = GoodsFixtures.goods(shipper);
        bidFor = GoodsFixtures.goods(shipper);
        bidFor.bidding = "1";
    }

    private ChooseGoodsActivity chooseFor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseGoodsActivity.class).putExtra("carId", car.carid);
        final ChooseGoodsActivity choose = Robolectric.buildActivity(ChooseGoodsActivity.class, intent).setup().get();
        TestBackend.idleUntil(() -> list(choose).getAdapter() != null);
        return choose;
    }

    private static RecyclerView list(ChooseGoodsActivity choose) {
        return choose.goodsListXRV.getRecyclerView().getRecyclerView();
    }

    private static void check(ChooseGoodsActivity choose, int position) {
        // Lays the list out first through GoodsFixtures.row, so the row at that position has a
        // view holder whose checkbox can be clicked.
        OrderFixtures.click(GoodsFixtures.row(list(choose), position).findViewById(R.id.choose_goods_item_cb_check));
    }

    @Test
    public void goodsBidForGoAtThePriceTheShipperNamesAndABusyCarTakesNone() {
        ChooseGoodsActivity choose = chooseFor();
        // Row 0 is the bidding entry: the amount typed in the popup becomes the order's money,
        // formatted with two decimals, so "2600" is stored as "2600.00".
        check(choose, 0);
        OrderFixtures.click(choose.sureBTN);
        assertTrue(choose.passwordPopup.isShowing());
        ((EditText) choose.passwordPopup.getView().findViewById(R.id.amount_input_et_amount)).setText("2600");
        choose.passwordPopup.getView().findViewById(R.id.amount_input_btn_sure).performClick();
        TestBackend.idleUntil(choose::isFinishing);
        assertEquals("2600.00", store.orders.byId.get(bidFor.orderid).money);

        choose = chooseFor();
        // The ordered entry has left the list, so only the fixed entry remains.
        assertEquals(1, list(choose).getAdapter().getItemCount());
        check(choose, 0);
        OrderFixtures.click(choose.sureBTN);
        // The car now carries the first order, so confirming shows a toast, keeps the screen open
        // and leaves the fixed entry without an order id.
        TestBackend.idleUntil(() -> "该车辆正在承运其他货物".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(choose.isFinishing());
        assertEquals("", fixed.orderid);
    }
}
