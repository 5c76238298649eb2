package com.belvavan.owner.view.mine.mineinformation;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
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

    private static void pick(ChangeAddressActivity screen, String province, String city, String county) {
        click(screen.findViewById(R.id.linear_changeaddress_address));
        Intent picker = OldGoodsData.started(screen, ProvinceActivity.class);
        shadowOf(screen).receiveResult(picker, 111, new Intent()
                .putExtra("province", province).putExtra("city", city).putExtra("county", county));
    }

    @Test
    public void savesTheAddress() {
        OldMineData data = OldMineData.owner();
        ChangeAddressActivity address = Robolectric.buildActivity(ChangeAddressActivity.class).setup().get();
        pick(address, "河北省", "石家庄市", "长安区");
        assertEquals("河北省石家庄市长安区", ((TextView) address.findViewById(R.id.txt_changeaddress_address)).getText().toString());
        ((EditText) address.findViewById(R.id.edt_changeaddress_detailaddress)).setText("中山路1号");
        click(address.findViewById(R.id.btn_changeaddress_queding));
        idleUntil(address::isFinishing);
        assertEquals("河北省|石家庄市|长安区|中山路1号", data.mine.profile(data.owner.id).address);
    }

    @Test
    public void aCityUnderTheStateIsNamedOnce() {
        OldMineData data = OldMineData.owner();
        ChangeAddressActivity address = Robolectric.buildActivity(ChangeAddressActivity.class).setup().get();
        click(address.findViewById(R.id.btn_changeaddress_queding));
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertFalse(address.isFinishing());

        pick(address, "北京", "北京市", "朝阳区");
        assertEquals("北京市北京市朝阳区", ((TextView) address.findViewById(R.id.txt_changeaddress_address)).getText().toString());
        click(address.findViewById(R.id.btn_changeaddress_queding));
        idleUntil(address::isFinishing);
        assertEquals("北京市|北京市|朝阳区|", data.mine.profile(data.owner.id).address);
    }
}
