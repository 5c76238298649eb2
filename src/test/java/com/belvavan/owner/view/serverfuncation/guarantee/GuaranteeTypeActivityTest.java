/*
 * Builds three information screens of the service hall under Robolectric and checks one shown
 * value on each. Only the cover list needs data: a Guarantee.ResultBean parsed with Gson from
 * inline JSON, whose content list is passed as a Serializable extra.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.Guarantee;
import com.belvavan.owner.view.serverfuncation.yellowpages.YellowPageNoticeActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The information screens of the service hall: an insurance's covers, the insurance steps and the
 * top-listing rules.
 */
@RunWith(RobolectricTestRunner.class)
public class GuaranteeTypeActivityTest {

    @Test
    public void theCoversOfAnInsuranceAndTheRulesAreShown() {
        // The JSON holds one cover with coverage "50"; the row shows "50万", so the screen adds the
        // unit to the raw figure.
        Guarantee.ResultBean insurance = new Gson().fromJson("{\"insuranceContent\":[{\"insuranceContentName\":\"意外身故\","
                + "\"coverage\":\"50\",\"insuranceContentDetail\":\"按保额赔付\"}]}", Guarantee.ResultBean.class);
        GuaranteeTypeActivity types = Robolectric.buildActivity(GuaranteeTypeActivity.class,
                new Intent().putExtra("type", (Serializable) insurance.getInsuranceContent())).setup().get();
        ListView list = types.findViewById(R.id.list_guaranteetype_all);
        TextView money = list.getAdapter().getView(0, null, list).findViewById(R.id.txt_guaranteetype_money);
        assertEquals("50万", money.getText().toString());

        // The process screen is only built; this step passes if its setup does not throw.
        Robolectric.buildActivity(GuaranteeProcessActivity.class).setup();
        YellowPageNoticeActivity notice = Robolectric.buildActivity(YellowPageNoticeActivity.class).setup().get();
        // The notice text is checked only by its opening words.
        assertTrue(((TextView) notice.findViewById(R.id.yellow_notice_tv_info)).getText().toString().startsWith("置顶规则"));
    }
}
