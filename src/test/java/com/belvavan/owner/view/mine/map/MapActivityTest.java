/*
 * Drives the paid truck-position map screen under Robolectric against the in-process test backend.
 * Each case first seeds the owner's location paid-until time and a reported position through
 * OldMineData. It then opens the screen for a plate and waits with idleUntil, because the screen's
 * answer arrives asynchronously, either on the address view or as a toast. The helper open puts
 * the plate in the "carNum" extra. Because setup runs create, start and resume, the position
 * request is already under way when open returns.
 */
package com.belvavan.owner.view.mine.map;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;

/**
 * 车辆位置信息: where the order's truck is, a paid service.
 */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * Builds and fully sets up the map screen for one plate; the screen reads the plate from the
     * "carNum" extra.
     */
    private static MapActivity open(String plate) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("carNum", plate);
        return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    @Test
    public void showsWhereTheTruckIs() {
        OldMineData data = OldMineData.owner();
        // 3600000 ms is one hour, so the paid period is still running when the screen asks for the
        // position.
        data.mine.wallet(data.owner.id).locationPaidUntil = System.currentTimeMillis() + 3600000;
        data.mine.reportPosition("京A12345", 39.9, 116.4, 90, "北京市东城区长安街");

        MapActivity map = open("京A12345");
        TextView address = map.findViewById(R.id.map_ac_tv_address);
        // Waiting for the address means the position answer has been applied, so the marker label
        // below is already on the map.
        idleUntil(() -> "北京市东城区长安街".equals(address.getText().toString()));
        // The plate is shown at the truck's place on the map.
        ViewGroup mapView = map.findViewById(R.id.map_ac_mv_map);
        View label = mapView.findViewById(R.id.my_postion);
        assertEquals("京A12345", ((TextView) label).getText().toString());
    }

    @Test
    public void theServiceIsPaidForFirst() {
        OldMineData data = OldMineData.owner();
        data.mine.reportPosition("京A12345", 39.9, 116.4, 90, "北京市东城区长安街");
        open("京A12345");
        // With no paid-until time set at all, the screen only asks for payment.
        idleUntil(() -> "请先支付定位服务费".equals(ShadowToast.getTextOfLatestToast()));

        // One millisecond in the past already counts as expired, which gives a different message
        // from never having paid.
        data.mine.wallet(data.owner.id).locationPaidUntil = System.currentTimeMillis() - 1;
        open("京A12345");
        idleUntil(() -> "定位服务已到期，请续费".equals(ShadowToast.getTextOfLatestToast()));

        data.mine.wallet(data.owner.id).locationPaidUntil = System.currentTimeMillis() + 3600000;
        // Paid again, but for a plate that has never reported a position.
        open("京B00000");
        idleUntil(() -> "暂无该车辆的位置信息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
