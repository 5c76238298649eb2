/*
 * Walks the owner, acting as his own truck's driver, through confirming a loading. He opens the
 * duty from the list, taps "已装货", confirms the dialog, and enters the shipper's SMS code on the
 * verification screen. The shared confirm helper makes the owner the order's driver and stores
 * that id under "sjid" before the list loads, so the list has the order to show. Each test then
 * checks the state and mileage stored on the order, where the mileage is the route length between
 * the goods' start and stop areas.
 */
package com.belvavan.owner.view.mine.myduty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.mine.MyDutyListActivity;
import com.belvavan.server.OldGoods;
import com.belvavan.server.OldMine;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的任务: the owner drives his order and confirms the loading with the shipper's SMS code; the
 * mileage comes from the route between the two cities.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDutyListActivityTest {

    @Test
    public void confirmsTheLoadingWithTheShippersCode() {
        OldMineData data = OldMineData.owner();
        OldMine.Order order = data.order(OldMine.LOADING);
        confirm(data, order);
        assertEquals(OldMine.TRANSPORTING, order.state);
        // Confirming moves the order to TRANSPORTING and stores the computed route length, here
        // "263".
        assertEquals("263", order.mileage);
    }

    /** A start under 湖北省's 省直辖县级行政区划 is measured from the county-level city its address names. */
    @Test
    public void measuresTheRouteFromACityUnderTheProvince() {
        OldMineData data = OldMineData.owner();
        OldMine.Order order = data.order(OldMine.LOADING);
        OldGoods.Goods goods = data.market().goods.get(order.goodsId);
        // The start is moved to an area under 湖北省's 省直辖县级行政区划, with an address that names the
        // county-level city.
        goods.startCode = "429004";
        goods.starting = "湖北省省直辖县级行政区划仙桃市仙桃大道1号";
        goods.stopCode = "140105";
        confirm(data, order);
        // The longer route gives "839" instead of the default "263".
        assertEquals("839", order.mileage);
    }

    /** The owner, as the truck's driver, confirms the order's loading with the shipper's code. */
    private static void confirm(OldMineData data, OldMine.Order order) {
        // The driver gets the owner's phone, so the owner and the driver are the same person.
        OldGoods.Driver self = data.goodsData.driver("李四", data.owner.phone);
        data.truck(order).driverId = self.id;
        // The list screen reads the driver id from "sjid", so it must be stored before the screen
        // is built.
        SpUtils.putSjid(RuntimeEnvironment.getApplication(), "sjid", self.id);

        MyDutyListActivity duties = Robolectric.buildActivity(MyDutyListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) duties.findViewById(R.id.list_pull_my_duty)).getRefreshableView();
        // The wrapped count excludes the pull-to-refresh header; exactly one duty is expected.
        idleUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        View row = list.getAdapter().getView(1, null, list);
        // Position 1 is the first duty because position 0 is the header; the row shows goods name,
        // weight and volume joined by "/".
        assertEquals("钢材/10吨/20方", ((TextView) row.findViewById(R.id.mytask_goods_list)).getText().toString());
        list.performItemClick(row, 1, 1);

        MyDutyDemandActivity duty = Robolectric.buildActivity(MyDutyDemandActivity.class,
                OldGoodsData.started(duties, MyDutyDemandActivity.class)).setup().get();
        assertEquals("已装货", ((TextView) duty.findViewById(R.id.btn_delivery)).getText().toString());
        click(duty.findViewById(R.id.btn_delivery));
        // Tapping the button asks for confirmation first; the positive button goes on to
        // verification.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class,
                OldGoodsData.started(duty, VerificationActivity.class)).setup().get();
        String shipper = "13812345678";
        // Both the SMS send and the mileage request are awaited before the code is typed, so the
        // confirmation carries a computed mileage instead of "0".
        idleUntil(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> !"0".equals(verify.getMileage()));
        ((EditText) verify.findViewById(R.id.edt_mytask_note)).setText(data.goodsData.backend.store.lastSmsCode(shipper));
        click(verify.findViewById(R.id.btn_delivery));
        // Once verification succeeds, the screen returns to the duty list.
        OldGoodsData.started(verify, MyDutyListActivity.class);
    }
}
