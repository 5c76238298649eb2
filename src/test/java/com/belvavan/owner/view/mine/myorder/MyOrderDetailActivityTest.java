/*
 * Follows one order waiting for loading through its detail screen. The screen first loads the
 * goods, the consignee, the truck and the price. The location button then goes to payment while
 * the service is unpaid and to the map once it is paid. Last, a revocation with a reason is sent,
 * and the screen returns to the menu with the order's revoke asked. Backend state is changed
 * between the clicks, because each click checks the paid state again.
 */
package com.belvavan.owner.view.mine.myorder;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.mine.map.MapActivity;
import com.belvavan.server.OldMine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;

/**
 * 订单详情: an order waiting for loading, its truck's position (paid first) and its revocation.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderDetailActivityTest {

    @Test
    public void showsTheOrderLocatesItsTruckAndAsksToRevokeIt() {
        OldMineData data = OldMineData.owner();
        OldMine.Order order = data.order(OldMine.LOADING);
        String plate = data.truck(order).licenseplate;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class)
                .putExtra("carid", order.id).putExtra("state", "9").putExtra("goodsid", order.goodsId);
        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, intent).setup().get();
        TextView cargo = detail.findViewById(R.id.txt_goodsdeatil_goodname);
        idleUntil(() -> "钢材".equals(cargo.getText().toString()));
        assertEquals("王收货", ((TextView) detail.findViewById(R.id.txt_goodsdeatil_consignee_name)).getText().toString());
        // The truck line joins plate, truck type and length with "/".
        assertEquals(plate + "/高栏/9.6米", ((TextView) detail.findViewById(R.id.txt_carmodel_carmodel)).getText().toString());
        assertEquals("3000", ((TextView) detail.findViewById(R.id.txt_goodsdeatil_money)).getText().toString());

        // The position is a paid service: unpaid, the screen goes to payment; paid, to the map.
        click(detail.findViewById(R.id.myorderdetail_ac_tv_location));
        // Unpaid, the location button opens payment with source "myorder", which is the source
        // that pays for the position service.
        Intent pay = OldGoodsData.started(detail, MyOrderPayActivity.class);
        assertEquals("myorder", pay.getStringExtra("source"));
        // One hour of paid time plus a reported position is what the location button needs in
        // order to go to the map.
        data.mine.wallet(data.owner.id).locationPaidUntil = System.currentTimeMillis() + 3600000;
        data.mine.reportPosition(plate, 39.9, 116.4, 90, "北京市东城区长安街");
        click(detail.findViewById(R.id.myorderdetail_ac_tv_location));
        // The map screen receives the order's plate in "carNum".
        assertEquals(plate, OldGoodsData.started(detail, MapActivity.class).getStringExtra("carNum"));

        click(detail.findViewById(R.id.txt_revocation));
        RevocationOrderActivity revocation = Robolectric.buildActivity(RevocationOrderActivity.class,
                OldGoodsData.started(detail, RevocationOrderActivity.class)).setup().get();
        ((EditText) revocation.findViewById(R.id.edt_revocation_reason)).setText("车辆故障");
        click(revocation.findViewById(R.id.btn_revocation_submit));
        // After submitting, the screen goes back to the menu with "pay" set to "revocations".
        assertEquals("revocations", OldGoodsData.started(revocation, MenuActivity.class).getStringExtra("pay"));
        // The order now has a revoke request pending, with the typed reason.
        assertEquals(OldMine.REVOKE_ASKED, order.revoke);
        assertEquals("车辆故障", order.revokeReason);
    }
}
