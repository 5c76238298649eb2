package com.belvavan.owner;

import android.content.Context;

import com.belvavan.owner.utils.SpUtils;
import com.belvavan.server.OldGoods;
import com.belvavan.server.OldMine;
import com.belvavan.server.Store;

import org.robolectric.RuntimeEnvironment;

/**
 * State for the older version's "我的" screens: a signed-in owner with a name and a token (its id
 * and name in the app's prefs), the goods market and the mine part of the backend stand-in,
 * emptied first, and orders made the way the market and the shippers make them.
 */
public final class OldMineData {
    public final OldGoodsData goodsData;
    public final OldMine mine;
    public final Store.Account owner;

    private OldMineData() {
        goodsData = OldGoodsData.certifiedOwner();
        mine = OldMine.of(goodsData.backend);
        mine.orders.clear();
        mine.profiles.clear();
        mine.wallets.clear();
        mine.messages.clear();
        mine.begs.clear();
        mine.feedbacks.clear();
        mine.positions.clear();
        mine.places.clear();
        owner = goodsData.backend.store.accountById(goodsData.ownerId);
        owner.name = "李四";
        owner.token = "token-" + owner.id;
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.setToken(app, "token", owner.token);
        SpUtils.putName(app, "personalname", owner.name);
        SpUtils.putTelNum(app, "telnum", owner.phone);
    }

    public static OldMineData owner() {
        return new OldMineData();
    }

    public OldGoods market() {
        return goodsData.market;
    }

    /** A listing of 钢材 from 北京市朝阳区 to 石家庄市长安区 at a fixed 3000 yuan. */
    public OldGoods.Goods goods() {
        OldGoods.Goods g = goodsData.goods("钢材", "110105", "130102", "1", "3000");
        g.destination = "石家庄市长安区中山路2号";
        return g;
    }

    /** The owner's truck 京A12345 with 张师傅, offered for a listing: an order waiting for the shipper. */
    public OldGoods.Truck offer(OldGoods.Goods g) {
        OldGoods.Car car = goodsData.car("京A" + (10000 + market().cars.size()));
        OldGoods.Driver driver = goodsData.driver("张师傅", "1380000" + String.format("%04d", market().drivers.size()));
        OldGoods.Truck t = goodsData.truck(car, driver, OldGoods.FOR_GOODS, g.stopCode);
        OldGoods.Match m = new OldGoods.Match();
        m.goodsId = g.id;
        m.truckId = t.id;
        m.money = g.price;
        market().offers.add(m);
        return t;
    }

    /** An order the shipper confirmed, in the given state ("9" waiting for loading, "2", "3", "4"). */
    public OldMine.Order order(String state) {
        OldGoods.Goods g = goods();
        OldMine.Order o = mine.confirmOffer(offer(g).id, g.id, "王收货", "13700001111");
        o.state = state;
        return o;
    }

    public OldGoods.Truck truck(OldMine.Order o) {
        return market().trucks.get(o.id);
    }
}
