package com.belvavan.owner.owner.home.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.server.Services;
import com.belvavan.server.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test data for the service hall: a signed-in owner, the stand-in's service state, cars of the
 * mall; and the small steps the tests take on the screens.
 */
public final class ServiceFixtures {
    /** A new account in the stand-in whose id and token the app keeps as the signed-in user. */
    public static Store.Account signIn() {
        Store store = TestBackend.get().store;
        Store.Account owner = new Store.Account();
        owner.id = store.newId();
        owner.phone = "139" + String.format("%08d", Integer.parseInt(owner.id));
        owner.name = "刘老板";
        owner.token = store.newToken();
        store.accounts.put(owner.phone, owner);
        UserUtils.saveUserId(RuntimeEnvironment.getApplication(), owner.id);
        UserUtils.saveToken(RuntimeEnvironment.getApplication(), owner.token);
        UserUtils.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        return owner;
    }

    /** The service hall of the stand-in, emptied of what earlier tests of this sandbox put there. */
    public static Services reset() {
        Services services = services();
        services.cars.clear();
        services.bookings.clear();
        services.feedbacks.clear();
        TestBackend.get().store.yellowPages.values().removeIf(page -> page instanceof Services.YellowPage);
        return services;
    }

    public static Services services() {
        return TestBackend.get().store.services;
    }

    /** A car of the mall: use u2 (载货车), drive d1 (4×2). */
    public static Services.Car car(String name, String price, boolean recommended) {
        Services.Car car = new Services.Car();
        car.carid = TestBackend.get().store.newId();
        car.carname = name;
        car.car_model = "J6F";
        car.levels = "轻卡";
        car.cartypename = "载货车";
        car.price = price;
        car.float_price = "5000";
        car.little_picture_url = "/service/car/image/" + car.carid + ".jpg";
        car.pictures.addAll(Arrays.asList("/service/car/image/" + car.carid + "a.jpg", "/service/car/image/" + car.carid + "b.jpg"));
        car.res.put("maxpower", "160马力");
        car.res.put("cardrive", "4×2");
        car.res.put("fueltype", "柴油");
        car.res.put("emission", "国六");
        car.use = "u2";
        car.drive = "d1";
        car.recommended = recommended;
        Map<String, String> basics = new LinkedHashMap<>();
        basics.put("驱动形式", "4×2");
        basics.put("轴距", "3360mm");
        car.params.put("基本参数", basics);
        Map<String, String> engine = new LinkedHashMap<>();
        engine.put("最大马力", "160马力");
        car.params.put("发动机", engine);
        return services().addCar(car);
    }

    /**
     * A published entry of another owner: from the city to the main cities (name, code pairs),
     * with goods type ids, tags t1 and t2, one contact address and its pictures.
     */
    public static Services.YellowPage entry(String firm, String from, String fromCode, String goodsType, String... to) {
        Store store = TestBackend.get().store;
        Services.YellowPage page = new Services.YellowPage();
        page.id = store.newId();
        page.ownerId = "x" + page.id;
        page.state = Services.PUBLISHED;
        page.firm = firm;
        page.businessPhone = "13800000001,010-12345678";
        page.goodsType = goodsType;
        page.feature = "t1,t2";
        page.business = "北京至华东整车零担";
        page.origin = city(from, fromCode);
        for (int i = 0; i < to.length; i += 2) {
            page.importantDestination.add(city(to[i], to[i + 1]));
        }
        page.unimportantDestination.add(city("保定市", "130600"));
        Services.Contact contact = new Services.Contact();
        contact.address = "北京市朝阳区物流港1号";
        contact.phones = "13800000002";
        page.contacts.add(contact);
        page.logo = new byte[]{1};
        page.pictures.put(1, new byte[]{2});
        page.published = java.time.LocalDateTime.now();
        store.yellowPages.put(page.ownerId, page);
        return page;
    }

    private static Services.City city(String name, String code) {
        return new Services.City(name, code);
    }

    /**
     * Picks an area in an address filter: the row of each column in turn (row 0 of a column is
     * 全国, 全省 or 全市).
     */
    public static void pickArea(View filter, int... rows) {
        int[] columns = {com.belvavan.owner.R.id.filter_address_slv_one, com.belvavan.owner.R.id.filter_address_slv_two,
                com.belvavan.owner.R.id.filter_address_slv_three};
        for (int i = 0; i < rows.length; i++) {
            android.widget.ListView list = (android.widget.ListView) filter.findViewById(columns[i]);
            View row = list.getAdapter().getView(rows[i], null, list);
            row.findViewById(com.belvavan.owner.R.id.filter_address_item_ll).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks the view and lets the main looper run (ButterKnife takes one click per frame). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out so that its rows exist. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    /** Text of a TextView found by id under the view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The next screen the activity opens (once it does), checked by class. */
    public static Intent started(Activity activity, Class<?> screen) {
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the grid or list row at this position, as a tap on it does. */
    public static void clickItem(AbsListView list, int position) {
        layOut(list);
        list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All text of the view tree, joined, for checking what a screen shows. */
    public static String allText(View view) {
        StringBuilder builder = new StringBuilder();
        collect(view, builder);
        return builder.toString();
    }

    private static void collect(View view, StringBuilder builder) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            builder.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), builder);
            }
        }
    }
}
