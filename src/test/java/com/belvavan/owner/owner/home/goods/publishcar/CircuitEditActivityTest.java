/*
 * Tests CircuitEditActivity, which publishes, shows and deletes a car's routes. open() passes a
 * start mode and a "bean" extra: an empty string for a new route, or a DataBean for a saved one.
 * pick() taps a row, builds QuanAddressSelector from the intent the editor started, turns its
 * wheels, and hands the selector's result back to the editor. routes() reads the store's routes
 * for this car only, which the tests count after publishing, deleting or being refused.
 */
package com.belvavan.owner.owner.home.goods.publishcar;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.entity.QueryCarsEntity;
import com.belvavan.owner.owner.home.goods.GoodsFixtures;
import com.belvavan.owner.owner.home.order.OrderFixtures;
import com.belvavan.owner.owner.view.address.QuanAddressSelector;
import com.belvavan.server.Goods;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircuitEditActivityTest {
    private Goods goods;
    private Goods.Car car;

    @Before
    public void setUp() {
        goods = TestBackend.get().store.goods;
        Store.Account owner = GoodsFixtures.signIn(GoodsFixtures.account("王师傅"));
        car = GoodsFixtures.car(owner);
    }

    private static CircuitEditActivity open(String start, Object bean, String carId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircuitEditActivity.class)
                .putExtra("carid", carId).putExtra("start", start);
        // The branch picks the String overload or the bean overload of putExtra, so the editor
        // receives the kind of extra each mode passes.
        if (bean instanceof String) {
            intent.putExtra("bean", (String) bean);
        } else {
            intent.putExtra("bean", (QueryCarsEntity.ResultBean.DataBean) bean);
        }
        return Robolectric.buildActivity(CircuitEditActivity.class, intent).setup().get();
    }

    /** Taps the row, turns the picker's wheels to the positions and the county and hands its answer back. */
    private static void pick(CircuitEditActivity editor, int row, int province, int city, String county) {
        OrderFixtures.click(editor.findViewById(row));
        Intent asked = shadowOf(editor).getNextStartedActivity();
        // The selector is built from the editor's own started intent, so it receives the same
        // extras.
        Activity wheels = Robolectric.buildActivity(QuanAddressSelector.class, asked).setup().get();
        turn(wheels, R.id.address_selector_np_province, province);
        turn(wheels, R.id.address_selector_np_city, city);
        NumberPicker counties = (NumberPicker) wheels.findViewById(R.id.address_selector_np_county);
        // The county list is read only after the province and city wheels have turned, because it
        // has to hold the counties of the chosen city.
        turn(wheels, R.id.address_selector_np_county, java.util.Arrays.asList(counties.getDisplayedValues()).indexOf(county));
        OrderFixtures.click(wheels.findViewById(R.id.address_selector_tv_ok));
        // The selector's result intent is handed back as if the editor's started activity had
        // returned OK.
        shadowOf(editor).receiveResult(asked, Activity.RESULT_OK, shadowOf(wheels).getResultIntent());
    }

    private static void turn(Activity wheels, int id, int value) {
        NumberPicker picker = (NumberPicker) wheels.findViewById(id);
        picker.setValue(value);
        // NumberPicker.setValue does not call the value-change listener, so the test calls it by
        // hand, with 0 as the old value.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, value);
    }

    private List<Goods.Route> routes() {
        List<Goods.Route> found = new ArrayList<>();
        for (Goods.Route route : goods.routes.values()) {
            if (route.carid.equals(car.carid)) {
                found.add(route);
            }
        }
        return found;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aRoutePickedOnTheAddressWheelsIsPublishedForTheCar() {
        // start "2" with an empty bean opens a blank editor. Publishing before any pick only
        // toasts.
        CircuitEditActivity editor = open("2", "", car.carid);
        OrderFixtures.click(editor.findViewById(R.id.release_car_publish));
        assertEquals("请选择起始地", ShadowToast.getTextOfLatestToast());

        pick(editor, R.id.circuit_edit_qi, 0, 0, "朝阳区");
        // Choosing the whole-city county entry leaves the stop without a county: the label, and
        // the stored stopName, end at the city.
        pick(editor, R.id.circuit_edit_shi, 2, 0, "全石家庄市");
        assertEquals("北京市北京市朝阳区", text(editor, R.id.tv_circuit_edit_qi));
        assertEquals("河北省石家庄市", text(editor, R.id.tv_circuit_edit_shi));
        // Checking this radio button is what the stored demand "1" is expected to come from.
        OrderFixtures.click(editor.findViewById(R.id.goods_add_rbtn_ling));
        ((TextView) editor.findViewById(R.id.circuit_edit_beizhu)).setText("回程车");
        OrderFixtures.click(editor.findViewById(R.id.release_car_publish));
        TestBackend.idleUntil(editor::isFinishing);

        assertEquals(1, routes().size());
        Goods.Route route = routes().get(0);
        assertEquals("1", route.demand);
        assertEquals("110105", route.startcode);
        assertEquals("130100", route.stopcode);
        // The stored startName drops the repeated province that the label "北京市北京市朝阳区" shows.
        assertEquals("北京市朝阳区", route.startName);
        assertEquals("河北省石家庄市", route.stopName);
        assertEquals("回程车", route.remarks);
    }

    @Test
    public void aSavedRouteIsShownReadOnlyAndCanBeDeleted() {
        // A saved route with a matching DataBean, opened with start "1", shows read-only with the
        // remarks field disabled. The right title button deletes the route.
        Goods.Route saved = GoodsFixtures.route(car);
        QueryCarsEntity.ResultBean.DataBean bean = new QueryCarsEntity.ResultBean.DataBean();
        bean.setAid(saved.aid);
        bean.setCarid(car.carid);
        bean.setDemand("1");
        bean.setStartpro("北京市");
        bean.setStartcity("北京市");
        bean.setStartcountry("朝阳区");
        bean.setEndpro("河北省");
        bean.setEndcity("石家庄市");
        bean.setEndcountry("");
        bean.setRemarks("回程车");
        CircuitEditActivity editor = open("1", bean, car.carid);
        assertEquals("北京市北京市朝阳区", text(editor, R.id.tv_circuit_edit_qi));
        assertTrue(((android.widget.RadioButton) editor.findViewById(R.id.goods_add_rbtn_ling)).isChecked());
        assertFalse(editor.findViewById(R.id.circuit_edit_beizhu).isEnabled());

        OrderFixtures.click(editor.findViewById(R.id.title_view_rl_right));
        TestBackend.idleUntil(editor::isFinishing);
        assertTrue(routes().isEmpty());
    }

    @Test
    public void theSixthRouteIsRefused() {
        // Filling the car up to Goods.MAX_ROUTES first makes the next publish go over the limit.
        // The backend refuses it with a toast, the editor stays open and the count is unchanged.
        for (int i = 0; i < Goods.MAX_ROUTES; i++) {
            GoodsFixtures.route(car);
        }
        CircuitEditActivity editor = open("2", "", car.carid);
        pick(editor, R.id.circuit_edit_qi, 0, 0, "东城区");
        pick(editor, R.id.circuit_edit_shi, 2, 1, "路南区");
        OrderFixtures.click(editor.findViewById(R.id.release_car_publish));
        TestBackend.idleUntil(() -> "最多只能发布5条线路".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
        assertEquals(Goods.MAX_ROUTES, routes().size());
    }
}
