/*
 * Covers the reassignment screen and its two pickers. Each picker is built from the intent the
 * reassignment screen started, and its result is handed back by hand through receiveResult,
 * because separately built activities do not pass results to each other. The second test follows
 * the add-driver screen instead. That screen returns to the reassignment screen with a new intent
 * carrying the new driver's id, which the controller delivers as onNewIntent. Backend state is
 * checked through the test data after the screens act.
 */
package com.belvavan.owner.view.mine.myorder;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.server.OldGoods;
import com.belvavan.server.OldMine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 改派车辆: another car and driver of the owner for an order waiting for loading.
 */
@RunWith(RobolectricTestRunner.class)
public class ToSendActivityTest {

    @Test
    public void sendsAnotherCarAndDriver() {
        OldMineData data = OldMineData.owner();
        OldMine.Order order = data.order(OldMine.LOADING);
        OldGoods.Car car = data.goodsData.car("京C88888");
        OldGoods.Driver driver = data.goodsData.driver("钱师傅", "13922223333");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToSendActivity.class)
                .putExtra("publishid", order.id).putExtra("state", "9");
        ToSendActivity toSend = Robolectric.buildActivity(ToSendActivity.class, intent).setup().get();

        click(toSend.findViewById(R.id.linear_tosend_selectcar));
        // The picker is built from the very intent the screen launched, so it gets whatever extras
        // the screen put on it.
        Intent carPick = OldGoodsData.started(toSend, ToSendPCEnterActivity.class);
        ToSendPCEnterActivity cars = Robolectric.buildActivity(ToSendPCEnterActivity.class, carPick).setup().get();
        GridView grid = cars.findViewById(R.id.gridview_pcentering);
        // The order's own car is on the road; only the free one is offered.
        idleUntil(() -> grid.getAdapter().getCount() == 1);
        // Clicking row 0 is enough because only one car is listed, and the picker sets its result
        // from the clicked row.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Robolectric does not route a result between separately built activities, so the picker's
        // result code and intent are fed to the screen's onActivityResult here.
        shadowOf(toSend).receiveResult(carPick, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        assertEquals("京C88888", ((TextView) toSend.findViewById(R.id.txt_tosend_selectcar)).getText().toString());

        click(toSend.findViewById(R.id.linear_tosend_selectdriver));
        Intent driverPick = OldGoodsData.started(toSend, ToSendPCEnterDriverActivity.class);
        ToSendPCEnterDriverActivity drivers = Robolectric.buildActivity(ToSendPCEnterDriverActivity.class, driverPick).setup().get();
        ListView list = drivers.findViewById(R.id.list_pcenteringdriver_information);
        idleUntil(() -> list.getAdapter().getCount() == 2);
        // The two drivers may come back in either order, so the row holding 钱师傅 is found by its
        // name: the index is 0 if row 0 shows that name, otherwise 1.
        int qian = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_listview_name))
                .getText().toString().equals("钱师傅") ? 0 : 1;
        list.performItemClick(list.getAdapter().getView(qian, null, list), qian, qian);
        shadowOf(toSend).receiveResult(driverPick, shadowOf(drivers).getResultCode(), shadowOf(drivers).getResultIntent());
        // Picking the driver fills the phone field with that driver's number, which is the value
        // handed to goodsData.driver above.
        assertEquals("13922223333", ((TextView) toSend.findViewById(R.id.edt_tosend_driverphone)).getText().toString());

        click(toSend.findViewById(R.id.btn_tosend_gaipai));
        // Confirming opens MenuActivity with the state tosendactivity. The order's truck then
        // holds the ids of the chosen car and driver.
        assertEquals("tosendactivity", OldGoodsData.started(toSend, MenuActivity.class).getStringExtra("state"));
        assertEquals(car.id, data.truck(order).carId);
        assertEquals(driver.id, data.truck(order).driverId);
    }

    @Test
    public void aNewDriverComesBackToTheOrder() {
        OldMineData data = OldMineData.owner();
        OldMine.Order order = data.order(OldMine.LOADING);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToSendActivity.class)
                .putExtra("publishid", order.id).putExtra("state", "9");
        ActivityController<ToSendActivity> controller = Robolectric.buildActivity(ToSendActivity.class, intent).setup();
        ToSendActivity toSend = controller.get();
        click(toSend.findViewById(R.id.linear_tosend_selectdriver));
        ToSendPCEnterDriverActivity drivers = Robolectric.buildActivity(ToSendPCEnterDriverActivity.class,
                OldGoodsData.started(toSend, ToSendPCEnterDriverActivity.class)).setup().get();
        ListView list = drivers.findViewById(R.id.list_pcenteringdriver_information);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        click(drivers.findViewById(R.id.iv_add));
        ToSendAddDriverActivity add = Robolectric.buildActivity(ToSendAddDriverActivity.class,
                OldGoodsData.started(drivers, ToSendAddDriverActivity.class)).setup().get();
        ((android.widget.EditText) add.findViewById(R.id.edt_adddriverinformation_name)).setText("孙师傅");
        ((android.widget.EditText) add.findViewById(R.id.edt_adddriverinformation_phone)).setText("13933334444");
        click(add.findViewById(R.id.btn_adddriverinformation_queding));
        // The add screen does not go back to the picker. It starts ToSendActivity with the new
        // driver's id as an extra, and that id is also the driver's key in the market.
        Intent back = OldGoodsData.started(add, ToSendActivity.class);
        String driverId = back.getStringExtra("driverId");
        assertEquals("孙师傅", data.market().drivers.get(driverId).name);
        // newIntent delivers the intent to the existing screen as onNewIntent, and the driver name
        // is then read from the same screen object built earlier.
        controller.newIntent(back);
        assertEquals("孙师傅", ((TextView) toSend.findViewById(R.id.txt_tosend_drivername)).getText().toString());
    }
}
