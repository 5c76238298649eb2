/*
 * Checks the address screen, whose title bar reads 地址详情. Tapping the area field starts
 * ProvinceActivity for a result, and the test hands back extras as if an area had been picked. A
 * typed street is then appended, and the screen finishes with result code 120 and the whole
 * address. Submitting with no area picked sets no result and asks for one with a toast.
 */
package com.belvavan.owner.view.publishtruck;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.forgoods.ProvinceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectAddressTest {

    @Test
    public void picksTheAreaThenTypesTheDetailAndReturnsTheWholeAddress() {
        SelectAddress activity = Robolectric.buildActivity(SelectAddress.class).setup().get();
        ActionBar bar = activity.findViewById(R.id.title_publish_address);
        assertEquals("地址详情", bar.txt_title.getText().toString());

        click(activity.findViewById(R.id.tv_publishresources_address));
        // The picker must be started for a result, so it is read from the for-result queue, not
        // the plain started queue.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProvinceActivity.class.getName(), picker.intent.getComponent().getClassName());
        Intent picked = new Intent().putExtra("company", "河北省石家庄市长安区")
                .putExtra("companyAddress", "河北省|石家庄市|长安区").putExtra("city", "石家庄市")
                .putExtra("areaCode", "130102").putExtra("provinceid", 2).putExtra("cityid", 0).putExtra("countyid", 0);
        // receiveResult delivers picked to the screen as the answer to the picker's intent, with
        // 111 as the result code.
        shadowOf(activity).receiveResult(picker.intent, 111, picked);
        assertEquals("河北省石家庄市长安区",
                ((TextView) activity.findViewById(R.id.tv_publishresources_address)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_publishresources_address)).setText("中山路1号");
        click(activity.findViewById(R.id.btn_tv_publishresources_remargsubmit_address));
        assertEquals(120, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The street is appended directly: 河北省石家庄市长安区 plus 中山路1号 gives 河北省石家庄市长安区中山路1号.
        assertEquals("河北省石家庄市长安区中山路1号", result.getStringExtra("address"));
        // In the pipe-separated form the street becomes one more part after a "|", and areaCode
        // passes through as picked.
        assertEquals("河北省|石家庄市|长安区|中山路1号", result.getStringExtra("companyAddress"));
        assertEquals("130102", result.getStringExtra("areaCode"));
    }

    @Test
    public void withoutAnAreaItAsksForOne() {
        SelectAddress activity = Robolectric.buildActivity(SelectAddress.class).setup().get();
        click(activity.findViewById(R.id.btn_tv_publishresources_remargsubmit_address));
        // With no area, no result is set, so the code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("请选择地址", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
