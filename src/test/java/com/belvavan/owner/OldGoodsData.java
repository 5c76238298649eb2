package com.belvavan.owner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.server.Backend;
import com.belvavan.server.OldGoods;
import com.belvavan.server.Store;

import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.LocalDate;

import static org.robolectric.Shadows.shadowOf;

/**
 * State for the older version's goods and truck screens: a signed-in owner (its id in the app's
 * prefs, with a certification state) and the goods market of the backend stand-in, emptied first.
 */
public final class OldGoodsData {
    public final Backend backend;
    public final OldGoods market;
    public final String ownerId;

    private OldGoodsData(String certification) {
        backend = TestBackend.get();
        ApiUrl.setApiUrl();
        market = OldGoods.of(backend);
        market.goods.clear();
        market.cars.clear();
        market.drivers.clear();
        market.trucks.clear();
        market.requests.clear();
        market.offers.clear();
        market.orders.clear();
        Store.Account owner = new Store.Account();
        owner.id = backend.store.newId();
        owner.phone = "1390000" + String.format("%04d", Integer.parseInt(owner.id) % 10000);
        backend.store.accounts.put(owner.phone, owner);
        ownerId = owner.id;
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.setID(app, "personalid", ownerId);
        SpUtils.setState(app, certification);
        // The device's clock shows the real date (the calendar dialogs open on it).
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
    }

    /** An owner whose certification passed ("1"). */
    public static OldGoodsData certifiedOwner() {
        return new OldGoodsData("1");
    }

    /** Sets the owner's certification state as the login saves it. */
    public void certification(String state) {
        SpUtils.setState(RuntimeEnvironment.getApplication(), state);
    }

    /**
     * The next screen the activity started for the class (a started screen of another class is
     * passed over), once it is there.
     */
    public static Intent started(Activity activity, Class<?> screen) {
        Intent[] found = new Intent[1];
        TestBackend.idleUntil(() -> {
            for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null && found[0] == null;
                 i = shadowOf(activity).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static String today() {
        return LocalDate.now().toString();
    }

    public OldGoods.Goods goods(String cargo, String startCode, String stopCode, String bidding, String price) {
        OldGoods.Goods g = new OldGoods.Goods();
        g.name = "王经理";
        g.phoneNum = "13812345678";
        g.starting = "北京市朝阳区建国路1号";
        g.startCode = startCode;
        g.destination = "上海市浦东新区世纪大道2号";
        g.stopCode = stopCode;
        g.loadingTime = today();
        g.cargoname = cargo;
        g.packing = "纸箱";
        g.loading = "10吨/20方";
        g.trucklenght = "9.6米";
        g.scutcheon = "高栏";
        g.notes = "轻拿轻放";
        g.bidding = bidding;
        g.price = price;
        g.substitution = "0";
        return market.addGoods(g);
    }

    public OldGoods.Car car(String plate) {
        OldGoods.Car c = new OldGoods.Car();
        c.id = backend.store.newId();
        c.ownerid = ownerId;
        c.licenseplate = plate;
        c.carlength = "9.6米";
        c.carmodel = "高栏";
        c.czload = "";
        c.licencePhoto = new byte[]{1};
        market.cars.put(c.id, c);
        return c;
    }

    public OldGoods.Driver driver(String name, String phone) {
        OldGoods.Driver d = new OldGoods.Driver();
        d.id = backend.store.newId();
        d.ownerid = ownerId;
        d.name = name;
        d.phone = phone;
        market.drivers.put(d.id, d);
        return d;
    }

    /** A truck published from 北京市朝阳区 to 上海市浦东新区 (or 全国 for an empty stop code). */
    public OldGoods.Truck truck(OldGoods.Car car, OldGoods.Driver driver, String state, String stopCode) {
        OldGoods.Truck t = new OldGoods.Truck();
        t.id = backend.store.newId();
        t.ownerid = ownerId;
        t.carId = car.id;
        t.driverId = driver.id;
        t.contactname = driver.name;
        t.phonenum = driver.phone;
        t.loadtime = today();
        t.starting = "北京市朝阳区";
        t.startCode = "110105";
        t.destination = stopCode.isEmpty() ? "" : "上海市浦东新区";
        t.stopCode = stopCode;
        t.currentlocation = "北京市海淀区";
        t.licenseplate = car.licenseplate;
        t.load = "";
        t.trucklenght = car.carlength;
        t.scutcheon = car.carmodel;
        t.notes = "";
        t.createTime = today() + " 08:00";
        t.state = state;
        market.trucks.put(t.id, t);
        return t;
    }
}
