/*
 * Opens CarResourceDetailsActivity from the car data a list would pass as JSON, then follows its
 * order button into ChooseGoodsActivity and back again. setUp makes a car owner and signs in a
 * shipper who published one fixed-price and one bidding entry. Robolectric does not launch started
 * activities by itself, so the test builds the chooser from the Intent that details started and
 * hands the chooser's result back through receiveResult.
 */
package com.belvavan.owner.owner.home.car.details;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.car.choose.ChooseGoodsActivity;
import com.belvavan.owner.owner.home.goods.GoodsFixtures;
import com.belvavan.owner.owner.home.order.OrderFixtures;
import com.belvavan.owner.owner.view.XRecyclerView;
import com.belvavan.server.Goods;
import com.belvavan.server.Orders;
import com.belvavan.server.Store;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarResourceDetailsActivityTest {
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

    private CarResourceDetailsActivity openCar() {
        // Keys the details screen reads from "carDataJson"; "demand" "1" makes the transport line
        // read "零担".
        Map<String, String> data = new LinkedHashMap<>();
        data.put("carid", car.carid);
        data.put("name", car.name);
        data.put("phone", car.phone);
        data.put("car_number", car.car_number);
        data.put("car_model", car.car_model);
        data.put("car_length", car.car_length);
        data.put("demand", "1");
        data.put("startCityName", "北京");
        data.put("stopCityName", "石家庄");
        data.put("remarks", "回程车");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarResourceDetailsActivity.class)
                .putExtra("carDataJson", new Gson().toJson(data));
        // No wait follows, because everything shown here comes from the intent and not from a
        // request.
        return Robolectric.buildActivity(CarResourceDetailsActivity.class, intent).setup().get();
    }

    private static ChooseGoodsActivity chooseFor(Intent intent) {
        final ChooseGoodsActivity choose = Robolectric.buildActivity(ChooseGoodsActivity.class, intent).setup().get();
        TestBackend.idleUntil(() -> list(choose).getAdapter() != null);
        return choose;
    }

    private static RecyclerView list(ChooseGoodsActivity choose) {
        // The list is found by its id and unwrapped from the XRecyclerView down to the inner
        // RecyclerView that holds the adapter.
        return ((XRecyclerView) choose.findViewById(R.id.choose_goods_xrv_list)).getRecyclerView().getRecyclerView();
    }

    private static void check(ChooseGoodsActivity choose, int position) {
        OrderFixtures.click(GoodsFixtures.row(list(choose), position).findViewById(R.id.choose_goods_item_cb_check));
    }

    @Test
    public void aShipperGivesOneOfHisGoodsToTheCarShown() {
        CarResourceDetailsActivity details = openCar();
        assertEquals("厢式/9.6米", details.typeTV.getText().toString());
        assertEquals("零担", details.transportTV.getText().toString());
        assertEquals("北京", details.startTV.getText().toString());
        OrderFixtures.click(details.orderBTN);
        Intent asked = shadowOf(details).getNextStartedActivity();
        assertEquals(car.carid, asked.getStringExtra("carId"));

        ChooseGoodsActivity choose = chooseFor(asked);
        // Both of the shipper's entries are offered for the car.
        assertEquals(2, list(choose).getAdapter().getItemCount());
        OrderFixtures.click(choose.findViewById(R.id.choose_goods_btn_sure));
        // Confirming with nothing checked shows a toast and creates no order.
        assertEquals("请选择货源", ShadowToast.getTextOfLatestToast());
        // Row 1 is the fixed-price entry; it is ordered at its published "3000" as stored, with no
        // amount asked.
        check(choose, 1);
        OrderFixtures.click(choose.findViewById(R.id.choose_goods_btn_sure));
        TestBackend.idleUntil(choose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Orders.Order order = store.orders.byId.get(fixed.orderid);
        assertEquals(car.carid, order.carid);
        // The order takes both the car id and the car's owner.
        assertEquals(car.ownerid, order.ownerid);
        assertEquals("3000", order.money);

        // Passing RESULT_OK back to details makes it finish with RESULT_OK as well.
        shadowOf(details).receiveResult(asked, Activity.RESULT_OK, new Intent());
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }
}
