/*
 * Hosts CarFragment in a bare FragmentActivity and checks what it shows for the signed-in owner's
 * car: plate, model and phone, its routes, how many goods it grabbed, the order it carries, or the
 * empty panel when the owner is not certified. setUp signs an owner in and certifies a car for him
 * through GoodsFixtures. Each test then puts routes, goods, bids or orders into the store before
 * open(), because the fragment reads them while it loads. started() pops the next activity the
 * host was asked to start, so clicks are checked one after another in order.
 */
package com.belvavan.owner.owner.home.car;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.entity.QueryCarsEntity;
import com.belvavan.owner.owner.home.goods.GoodsFixtures;
import com.belvavan.owner.owner.home.goods.goodinfo.GoodsInfoActivity;
import com.belvavan.owner.owner.home.goods.publishcar.CircuitEditActivity;
import com.belvavan.owner.owner.home.order.OrderFixtures;
import com.belvavan.owner.owner.home.order.details.OrderDetailsActivity;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.server.Goods;
import com.belvavan.server.Orders;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarFragmentTest {
    private Store.Account owner;
    private Goods.Car car;

    @Before
    public void setUp() {
        owner = GoodsFixtures.signIn(GoodsFixtures.account("王师傅"));
        car = GoodsFixtures.car(owner);
    }

    /** The "发布车辆" tab in its host, once the car was loaded. */
    private CarFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final CarFragment fragment = new CarFragment();
        // commitNow creates the view at once, so the fields read by the wait below are already
        // bound.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // One condition for each outcome: the route adapter, the order panel or the no-data panel.
        // Waiting for the adapter alone would never end in the order and uncertified tests.
        TestBackend.idleUntil(() -> fragment.adapter != null || fragment.llFabuchenggong.getVisibility() == View.VISIBLE
                || fragment.noDataLL.getVisibility() == View.VISIBLE);
        return fragment;
    }

    private static Intent started(CarFragment fragment) {
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    @Test
    public void theCarItsRoutesAndItsGoodsAreShownAndOpened() {
        Goods.Route route = GoodsFixtures.route(car);
        GoodsFixtures.goods(GoodsFixtures.account("张经理"));
        // Only the bidding entry has a bid from this car, so the count below reads 1 and not 2.
        Goods.Entry bidFor = GoodsFixtures.goods(GoodsFixtures.account("赵经理"));
        bidFor.bidding = "1";
        GoodsFixtures.bid(car, bidFor, "2000.00");
        CarFragment fragment = open();

        assertEquals(car.car_number, fragment.releaseCarNumber.getText().toString());
        // Built from the car type and length that GoodsFixtures.car picks, type first, joined by
        // "/".
        assertEquals("厢式/9.6米", fragment.releaseCarModel.getText().toString());
        assertEquals(owner.phone, fragment.releaseCarPhone.getText().toString());
        assertEquals("抢到1条货物信息", fragment.releaseCarBranches.getText().toString());
        assertTrue(fragment.releaseCarYouhuo.isEnabled());
        assertEquals(View.VISIBLE, fragment.llReleaseCarAdd.getVisibility());
        // Row 0 is the single route added above; its start name shows as published.
        View row = GoodsFixtures.row(fragment.listRV, 0);
        assertEquals("北京市朝阳区", ((TextView) row.findViewById(R.id.car_route_item_qi)).getText().toString());

        OrderFixtures.click(row.findViewById(R.id.car_route_item_ll));
        Intent edit = started(fragment);
        assertEquals(CircuitEditActivity.class.getName(), edit.getComponent().getClassName());
        // Tapping a route sends "start" "1" with the route as "bean", while the add entry below
        // sends "2" and no route is given.
        assertEquals("1", edit.getStringExtra("start"));
        assertEquals(route.aid, ((QueryCarsEntity.ResultBean.DataBean) edit.getSerializableExtra("bean")).getAid());
        OrderFixtures.click(fragment.llReleaseCarAdd);
        assertEquals("2", started(fragment).getStringExtra("start"));
        OrderFixtures.click(fragment.releaseCarYouhuo);
        Intent goods = started(fragment);
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(car.carid, goods.getStringExtra("carid"));
        // The goods entry passes the car id and "type" "0" to GoodsInfoActivity.
        assertEquals("0", goods.getStringExtra("type"));
    }

    @Test
    public void fiveRoutesAreTheMostAndNoGoodsLeaveTheEntriesGrey() {
        // At Goods.MAX_ROUTES routes the add entry is hidden and the list holds exactly that many
        // rows.
        for (int i = 0; i < Goods.MAX_ROUTES; i++) {
            GoodsFixtures.route(car);
        }
        // With no goods in the store nothing can have been grabbed, so the count reads 0 and both
        // goods entries are disabled.
        TestBackend.get().store.goods.entries.clear();
        CarFragment fragment = open();
        assertEquals(View.GONE, fragment.llReleaseCarAdd.getVisibility());
        assertEquals(Goods.MAX_ROUTES, fragment.listRV.getAdapter().getItemCount());
        assertEquals("抢到0条货物信息", fragment.releaseCarBranches.getText().toString());
        assertTrue(!fragment.releaseCarBranches.isEnabled() && !fragment.releaseCarYouhuo.isEnabled());
    }

    @Test
    public void aCarCarryingGoodsShowsItsOrder() {
        Orders.Order order = OrderFixtures.order(owner, Orders.WAIT_LOAD_CAR);
        // An order waiting to load on this car makes the order panel replace the route panel; the
        // last part of the cargo line, "20方", comes from the cargocube set here.
        order.carid = car.carid;
        order.cargocube = "20";
        CarFragment fragment = open();
        assertEquals(View.VISIBLE, fragment.llFabuchenggong.getVisibility());
        assertEquals(View.GONE, fragment.llFabuxianlu.getVisibility());
        assertEquals(order.orderNo, fragment.releaseCarOrderNo.getText().toString());
        assertEquals("钢材/30吨/20方", fragment.releaseCarCargoname.getText().toString());
        OrderFixtures.click(fragment.releaseCarDetails);
        Intent details = started(fragment);
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(order.oid, details.getStringExtra("orderId"));
    }

    @Test
    public void anOwnerNotCertifiedSeesNoCar() {
        // Status "0" is set both in the app's saved status and in the store's certification record
        // before the fragment loads.
        UserUtils.saveStatus(RuntimeEnvironment.getApplication(), "0");
        TestBackend.get().store.mine.auth(owner.id).state = "0";
        CarFragment fragment = open();
        assertEquals(View.VISIBLE, fragment.noDataLL.getVisibility());
        assertEquals(View.GONE, fragment.releaseCarInfo.getVisibility());
    }
}
