/*
 * Builds the revoke screen directly, passing a published truck's id and state in the intent, and
 * submits it twice. A reason of only spaces counts as empty and gets the 请输入撤销理由 toast without
 * changing the truck. A real reason revokes the truck: its state becomes HISTORY, the typed text
 * is stored as revokeReason, and MenuActivity starts with a state extra naming
 * PublishTruckActivity.
 */
package com.belvavan.owner.view.publishtruck;

import android.content.Intent;
import android.widget.EditText;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.R;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.server.OldGoods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;

/**
 * 撤销车源 with a written reason (a screen nothing opens in the sources).
 */
@RunWith(RobolectricTestRunner.class)
public class RevokeTruckActivityTest {

    @Test
    public void revokesWithAReasonOnly() {
        OldGoodsData data = OldGoodsData.certifiedOwner();
        OldGoods.Truck truck = data.truck(data.car("京A12345"), data.driver("张师傅", "13900001111"), OldGoods.PUBLISHED, "");
        RevokeTruckActivity activity = Robolectric.buildActivity(RevokeTruckActivity.class,
                new Intent().putExtra("publishcarid", truck.id).putExtra("state", truck.state)).setup().get();
        ((EditText) activity.findViewById(R.id.edt_revoketruck_reason)).setText("  ");
        click(activity.findViewById(R.id.btn_revoketruck_submit));
        assertEquals("请输入撤销理由", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edt_revoketruck_reason)).setText("车辆维修");
        click(activity.findViewById(R.id.btn_revoketruck_submit));
        // The menu state names PublishTruckActivity, not this screen, as the assertion requires.
        assertEquals("PublishTruckActivity", OldGoodsData.started(activity, MenuActivity.class).getStringExtra("state"));
        assertEquals(OldGoods.HISTORY, truck.state);
        assertEquals("车辆维修", truck.revokeReason);
    }
}
