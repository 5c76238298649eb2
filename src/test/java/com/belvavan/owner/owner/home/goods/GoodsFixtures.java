package com.belvavan.owner.owner.home.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.server.Goods;
import com.belvavan.server.Mine;
import com.belvavan.server.Store;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Test data for the goods and car screens: owners with a car, and goods that shippers published,
 * put into the backend stand-in.
 */
public final class GoodsFixtures {
    /** An account in the stand-in, not signed in on the app. */
    public static Store.Account account(String name) {
        Store store = TestBackend.get().store;
        Store.Account account = new Store.Account();
        account.id = store.newId();
        account.phone = "139" + String.format("%08d", Integer.parseInt(account.id));
        account.name = name;
        account.token = store.newToken();
        store.accounts.put(account.phone, account);
        return account;
    }

    /** The account becomes the app's signed-in, certified user. */
    public static Store.Account signIn(Store.Account account) {
        UserUtils.saveUserId(RuntimeEnvironment.getApplication(), account.id);
        UserUtils.saveToken(RuntimeEnvironment.getApplication(), account.token);
        UserUtils.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        UserUtils.saveStatus(RuntimeEnvironment.getApplication(), "1");
        return account;
    }

    /** The owner's certification passed, with his truck (京B and five digits of his id), a 9.6米 厢式. */
    public static Goods.Car car(Store.Account owner) {
        Mine mine = TestBackend.get().store.mine;
        Mine.Auth auth = mine.auth(owner.id);
        auth.state = Mine.CERTIFIED;
        auth.name = owner.name;
        auth.carId = mine.newId();
        auth.plateNumber = String.format("京B%05d", Integer.parseInt(owner.id));
        auth.carType = mine.carTypes.get(2);
        auth.carLength = mine.carLengths.get(3);
        return Goods.carOf(TestBackend.get().store, owner.id);
    }

    /** A route of the car from 北京市朝阳区 to 石家庄市, whole loads. */
    public static Goods.Route route(Goods.Car car) {
        Goods goods = TestBackend.get().store.goods;
        Goods.Route route = new Goods.Route();
        route.aid = "r" + (goods.routes.size() + 1) + car.carid;
        route.carid = car.carid;
        route.startName = "北京市朝阳区";
        route.stopName = "河北省石家庄市";
        route.startcode = "110105";
        route.stopcode = "130100";
        goods.routes.put(route.aid, route);
        return route;
    }

    /** Goods the shipper published, for a 9.6米 厢式: 钢材 from 北京市朝阳区 to 河北省石家庄市长安区 at 3000 元, whole load. */
    public static Goods.Entry goods(Store.Account shipper) {
        Goods.Entry entry = new Goods.Entry();
        entry.hzbPersonalid = shipper.id;
        entry.cargoname = "钢材";
        entry.packing = "捆装";
        entry.cargotype = "金属";
        entry.loading = "30";
        entry.car_type = "厢式";
        entry.carlength = "9.6米";
        entry.carTypeId = "t3";
        entry.carLengthId = "l4";
        entry.money = "3000";
        entry.paytype = "1";
        entry.oftenpro = "北京市";
        entry.oftencity = "北京市";
        entry.oftencountry = "朝阳区";
        entry.startLocal = "北京市朝阳区建国路1号";
        entry.startCityName = "北京";
        entry.stoplocal = "河北省石家庄市长安区中山路2号";
        entry.stopCityName = "石家庄";
        entry.startIds = Arrays.asList("110000", "110100", "110105");
        entry.stopIds = Arrays.asList("130000", "130100", "130102");
        entry.consigner = shipper.name;
        entry.consignerphone = shipper.phone;
        entry.receiver = "李四";
        entry.receiver_phone = "13900000001";
        entry.loadtime = "2024-05-01 08:00";
        return TestBackend.get().store.goods.add(entry);
    }

    /** The row at the adapter position, once the list is laid out on a tall screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A bid of the owner's car for the goods, at the price. */
    public static Goods.Grab bid(Goods.Car car, Goods.Entry entry, String price) {
        Goods.Grab grab = new Goods.Grab();
        grab.cid = entry.cid;
        grab.carid = car.carid;
        grab.price = price;
        TestBackend.get().store.goods.grabs.add(grab);
        return grab;
    }
}
