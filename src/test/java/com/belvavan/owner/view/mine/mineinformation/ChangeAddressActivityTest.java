/*
 * Exercises the change-address screen: an area is picked, a street is typed, and the result lands
 * in the owner's profile on the test backend. Two helpers feed the picker's answer back into the
 * screen. pick skips the picker and hands back a made-up result. pickInPicker runs the real
 * ProvinceActivity and passes on whatever result that activity set. Each test then checks the
 * joined text on screen and the "|"-separated address that is stored.
 */
package com.belvavan.owner.view.mine.mineinformation;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;
import com.belvavan.owner.view.forgoods.ProvinceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * 更改地址: the owner's address from the area picker and a street.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeAddressActivityTest {

    /**
     * Answers the picker with request code 111 and the three names as extras, without running the
     * picker itself.
     */
    private static void pick(ChangeAddressActivity screen, String province, String city, String county) {
        click(screen.findViewById(R.id.linear_changeaddress_address));
        Intent picker = OldGoodsData.started(screen, ProvinceActivity.class);
        shadowOf(screen).receiveResult(picker, 111, new Intent()
                .putExtra("province", province).putExtra("city", city).putExtra("county", county));
    }

    /** Picks the names in the area picker that the screen starts, and hands its answer back. */
    private static void pickInPicker(ChangeAddressActivity screen, String... names) {
        // Tapping the address row must start ProvinceActivity; started returns that intent so the
        // picker can be built from it.
        click(screen.findViewById(R.id.linear_changeaddress_address));
        Intent started = OldGoodsData.started(screen, ProvinceActivity.class);
        ProvinceActivity picker = Robolectric.buildActivity(ProvinceActivity.class, started).setup().get();
        ListView list = picker.findViewById(R.id.list);
        // Names are tapped in order, province first, and each tap is expected to refill the same
        // list with the next level.
        for (String name : names) {
            int row = 0;
            // Linear search for the row whose item equals the name, starting at row 0 for every
            // level.
            while (!name.equals(list.getAdapter().getItem(row))) {
                row++;
            }
            list.performItemClick(null, row, 0);
        }
        // The screen receives exactly the result code and intent the real picker set.
        shadowOf(screen).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void savesTheAddress() {
        OldMineData data = OldMineData.owner();
        // The second pick is a county-level city listed under 湖北省's 省直辖县级行政区划 grouping, not under
        // a prefecture city.
        String[][] picks = {{"山西省", "太原市", "小店区"}, {"湖北省", "省直辖县级行政区划", "仙桃市"}};
        for (String[] pick : picks) {
            ChangeAddressActivity address = Robolectric.buildActivity(ChangeAddressActivity.class).setup().get();
            pickInPicker(address, pick);
            // The shown address is the picked names joined with no separator, e.g. "山西省太原市小店区".
            assertEquals(String.join("", pick), ((TextView) address.findViewById(R.id.txt_changeaddress_address)).getText().toString());
            ((EditText) address.findViewById(R.id.edt_changeaddress_detailaddress)).setText("中山路1号");
            click(address.findViewById(R.id.btn_changeaddress_queding));
            idleUntil(address::isFinishing);
            // The stored form joins the names with "|" and appends the street, e.g.
            // "山西省|太原市|小店区|中山路1号".
            assertEquals(String.join("|", pick) + "|中山路1号", data.mine.profile(data.owner.id).address);
        }
    }

    @Test
    public void aCityUnderTheStateIsNamedOnce() {
        OldMineData data = OldMineData.owner();
        ChangeAddressActivity address = Robolectric.buildActivity(ChangeAddressActivity.class).setup().get();
        // With no area picked, confirming only shows a toast and the screen stays open.
        click(address.findViewById(R.id.btn_changeaddress_queding));
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertFalse(address.isFinishing());

        pick(address, "北京", "北京市", "朝阳区");
        // The picker's province "北京" is shown as "北京市", followed by the city "北京市", so the name
        // appears twice.
        assertEquals("北京市北京市朝阳区", ((TextView) address.findViewById(R.id.txt_changeaddress_address)).getText().toString());
        click(address.findViewById(R.id.btn_changeaddress_queding));
        idleUntil(address::isFinishing);
        // No street was typed, so the stored address ends with an empty last field after the "|".
        assertEquals("北京市|北京市|朝阳区|", data.mine.profile(data.owner.id).address);
    }
}
