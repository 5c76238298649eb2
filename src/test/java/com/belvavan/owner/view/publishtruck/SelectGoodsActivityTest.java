/*
 * Exercises the goods-choice screen for one published truck. setUp seeds the truck and two goods
 * listings and has both ask for it, so the screen lists exactly two rows. Tapping a row's select
 * image toggles it; submitting with nothing chosen toasts 未选择货物. Submitting one choice places an
 * order at that listing's offer, closes the listing, moves the truck to HISTORY, clears the
 * requests and shows MyOrderDetailEndDialog. Other tests cover a listing closed before submit, a
 * read-only listing detail and an unknown truck id.
 */
package com.belvavan.owner.view.publishtruck;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.R;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.controls.MyOrderDetailEndDialog;
import com.belvavan.owner.view.forgoods.ForGoodsDetailActivity;
import com.belvavan.server.OldGoods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 待选货物: the listings whose shippers asked for a published truck; the owner takes one.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectGoodsActivityTest {
    private OldGoodsData data;
    private OldGoods.Truck truck;
    private OldGoods.Goods steel;
    private OldGoods.Goods furniture;

    @Before
    public void setUp() {
        data = OldGoodsData.certifiedOwner();
        truck = data.truck(data.car("京A12345"), data.driver("张师傅", "13900001111"), OldGoods.PUBLISHED, "310115");
        // Steel carries the offer "3000" and furniture an empty offer; both go to the truck's
        // area.
        steel = data.goods("钢材", "110105", "310115", "1", "3000");
        furniture = data.goods("家具", "130102", "310115", "0", "");
        // Both listings ask for the same truck, which is why each open() waits for two rows.
        data.market.requestTruck(steel.id, truck.id);
        data.market.requestTruck(furniture.id, truck.id);
    }

    private SelectGoodsActivity open(String truckId) {
        return Robolectric.buildActivity(SelectGoodsActivity.class, new Intent().putExtra("publishcarid", truckId)).setup().get();
    }

    private ListView list(SelectGoodsActivity activity) {
        ListView list = activity.findViewById(R.id.list_pull_selectgoods);
        // The adapter exists only once loading starts and is filled later, so both checks are
        // needed before rows are read.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return list;
    }

    private View row(ListView list, int row) {
        // This list has no header, so the row index is the adapter position itself.
        return list.getAdapter().getView(row, null, list);
    }

    @Test
    public void takesOneOfTheListingsThatAskedForTheTruck() {
        SelectGoodsActivity activity = open(truck.id);
        ListView list = list(activity);
        assertEquals("钢材/10吨/20方", ((TextView) row(list, 0).findViewById(R.id.txt_selectgoods_carmodel_item)).getText().toString());
        // Row 0 is the steel listing, showing its offer of 3000 in the money text.
        assertEquals("报价:3000 元", ((TextView) row(list, 0).findViewById(R.id.txt_selectgoods_money_item)).getText().toString());

        // Nothing is selected yet, so submit only toasts.
        click(activity.findViewById(R.id.btn_selectgoods_tijiao));
        assertEquals("未选择货物", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.img_select_goods).performClick();
        click(activity.findViewById(R.id.btn_selectgoods_tijiao));
        // The order is placed on the backend and the end dialog comes afterwards, so the test
        // waits for it.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MyOrderDetailEndDialog);

        assertEquals(1, data.market.orders.size());
        assertEquals(steel.id, data.market.orders.get(0).goodsId);
        assertEquals("3000", data.market.orders.get(0).money);
        // Taking the listing closes it, ends the truck's publication and removes every request.
        assertFalse(steel.open);
        assertEquals(OldGoods.HISTORY, truck.state);
        assertTrue(data.market.requests.isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok_myorderdetailenddialog).performClick();
        // The dialog's OK starts MenuActivity with a state extra naming this screen.
        assertEquals("SelectGoodsActivity", OldGoodsData.started(activity, MenuActivity.class).getStringExtra("state"));
    }

    @Test
    public void aListingTakenMeanwhileCannotBeOrdered() {
        SelectGoodsActivity activity = open(truck.id);
        ListView list = list(activity);
        row(list, 1).findViewById(R.id.img_select_goods).performClick();
        // A second tap deselects the row, so submit again finds nothing chosen.
        row(list, 1).findViewById(R.id.img_select_goods).performClick();
        click(activity.findViewById(R.id.btn_selectgoods_tijiao));
        assertEquals("未选择货物", ShadowToast.getTextOfLatestToast());

        row(list, 1).findViewById(R.id.img_select_goods).performClick();
        // The listing is closed after it was chosen, so the server refuses the order with 货源已失效
        // and none is stored.
        furniture.open = false;
        click(activity.findViewById(R.id.btn_selectgoods_tijiao));
        idleUntil(() -> "货源已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(data.market.orders.isEmpty());
    }

    @Test
    public void aListingOpensItsDetailOnlyToRead() {
        SelectGoodsActivity activity = open(truck.id);
        ListView list = list(activity);
        // Position 1 is the furniture row, since there is no header to skip.
        list.performItemClick(row(list, 1), 1, 1);
        ForGoodsDetailActivity detail = Robolectric.buildActivity(ForGoodsDetailActivity.class,
                OldGoodsData.started(activity, ForGoodsDetailActivity.class)).setup().get();
        assertEquals("家具", ((TextView) detail.findViewById(R.id.txt_forgoodsdetail_cargoname)).getText().toString());
        // The empty offer of the furniture listing shows as 0.00.
        assertEquals("0.00", ((TextView) detail.findViewById(R.id.txt_forgoodsdetail_money)).getText().toString());
        assertEquals("13812345678", ((TextView) detail.findViewById(R.id.tv_publishresources_phone)).getText().toString());
        // The detail's next button is hidden, so the listing can only be read from here.
        assertFalse(detail.findViewById(R.id.btn_forgoodsdetail_next).isShown());
    }

    @Test
    public void anUnknownTruckGetsNoListings() {
        open("no-such-truck");
        // A truck id the backend doesn't know loads no listings and ends in this toast.
        idleUntil(() -> "请先登录司机版".equals(ShadowToast.getTextOfLatestToast()));
    }
}
