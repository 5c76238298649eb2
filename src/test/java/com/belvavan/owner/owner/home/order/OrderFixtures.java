package com.belvavan.owner.owner.home.order;

import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.server.Orders;
import com.belvavan.server.Store;

import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test data for the order screens: a signed-in owner and orders put into the backend stand-in.
 */
public final class OrderFixtures {
    /** A new account in the stand-in whose id and token the app keeps as the signed-in user. */
    public static Store.Account signIn() {
        Store store = TestBackend.get().store;
        Store.Account owner = new Store.Account();
        owner.id = store.newId();
        owner.phone = "138" + String.format("%08d", Integer.parseInt(owner.id));
        owner.name = "王师傅";
        owner.token = store.newToken();
        store.accounts.put(owner.phone, owner);
        UserUtils.saveUserId(RuntimeEnvironment.getApplication(), owner.id);
        UserUtils.saveToken(RuntimeEnvironment.getApplication(), owner.token);
        return owner;
    }

    /** An order of the owner in the given state: 北京 to 上海 with two consignees. */
    public static Orders.Order order(Store.Account owner, String state) {
        Orders.Order order = new Orders.Order();
        order.state = state;
        order.carid = "c1";
        order.loadtime = "2024-05-01 08:00";
        order.consigner = "张经理";
        order.consignerphone = "13700000001";
        order.startLocal = "北京市朝阳区";
        order.startCityName = "北京";
        order.receiver = "李四,赵六";
        order.receiver_phone = "13900000001,13900000002";
        order.stoplocal = "天津市河西区;上海市浦东新区";
        order.stopCityName = "天津,上海";
        order.cargoname = "钢材";
        order.loading = "30";
        order.demand = "0";
        order.carnumber = "京A12345";
        order.car_type = "厢式货车";
        order.carlength = "9.6米";
        order.phone = "13600000001";
        order.money = "3000";
        order.paytype = "1";
        return TestBackend.get().store.orders.add(owner.id, order);
    }

    /**
     * Clicks the view and lets the main looper run: ButterKnife's click listeners take no second
     * click until a runnable they post has run.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
