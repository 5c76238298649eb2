/*
 * Tests that EditFreightActivity lets the signed-in shipper change the freight of their own goods,
 * and that the backend refuses the change otherwise. setUp signs in the publishing account so the
 * entry belongs to the current user. The second test then edits the entry's owner and order fields
 * in the store to make the same request fail.
 */
package com.belvavan.owner.owner.home.goods.edit;

import android.app.Activity;
import android.content.Intent;

import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.goods.GoodsFixtures;
import com.belvavan.owner.owner.home.order.OrderFixtures;
import com.belvavan.server.Goods;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditFreightActivityTest {
    private Store.Account shipper;
    private Goods.Entry entry;

    @Before
    public void setUp() {
        shipper = GoodsFixtures.signIn(GoodsFixtures.account("张经理"));
        entry = GoodsFixtures.goods(shipper);
    }

    private EditFreightActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditFreightActivity.class).putExtra("goodsId", entry.cid);
        // No wait is needed after setup, because the tests type a value and submit before anything
        // has to load.
        return Robolectric.buildActivity(EditFreightActivity.class, intent).setup().get();
    }

    @Test
    public void theShipperChangesTheFreightOfHisGoods() {
        EditFreightActivity activity = open();
        OrderFixtures.click(activity.sureBTN);
        assertEquals("请输入运费", ShadowToast.getTextOfLatestToast());
        // The input "3500.5" is expected to be stored as "3500.50", so the backend keeps two
        // decimals.
        activity.freightET.setText("3500.5");
        OrderFixtures.click(activity.sureBTN);
        TestBackend.idleUntil(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("3500.50", entry.money);
    }

    @Test
    public void goodsOfAnotherShipperOrGivenToACarKeepTheirFreight() {
        // Pointing hzbPersonalid at another account makes the entry someone else's. The request
        // fails, its dialog closes, and the screen stays open.
        entry.hzbPersonalid = GoodsFixtures.account("赵经理").id;
        EditFreightActivity activity = open();
        activity.freightET.setText("100");
        OrderFixtures.click(activity.sureBTN);
        TestBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        entry.hzbPersonalid = shipper.id;
        // With the owner restored but an order id present, the goods count as given to a car. The
        // change is refused again and money keeps the fixture's "3000".
        entry.orderid = "o-given";
        OrderFixtures.click(activity.sureBTN);
        TestBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertEquals("3000", entry.money);
    }
}
