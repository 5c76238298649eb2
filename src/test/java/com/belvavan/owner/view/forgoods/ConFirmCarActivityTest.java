/*
 * Exercises the screen that offers one of the owner's published trucks against a goods listing,
 * backed by OldGoodsData, whose market records each offer. Every test starts from a certified
 * owner with one published truck and opens the screen with "goodsid" and "bidding" extras. It
 * waits for the truck list, selects the row through its confirm image and submits. Bidding "0"
 * asks for a quote through OfferMoneyDialog, while "1" takes the listing's own price. Other cases
 * check that a repeated offer is refused, that an empty list leads to PublishTruckActivity, and
 * that a row opens the truck's detail.
 */
package com.belvavan.owner.view.forgoods;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.R;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.controls.MyOrderDetailDialog;
import com.belvavan.owner.view.controls.OfferMoneyDialog;
import com.belvavan.owner.view.publishtruck.PublishTruckActivity;
import com.belvavan.owner.view.publishtruck.PublishTruckDetailActivity;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * 匹配车辆信息: offering one of the owner's published trucks for a goods listing.
 */
@RunWith(RobolectricTestRunner.class)
public class ConFirmCarActivityTest {
    /**
     * Rebuilt before every test, so offers and goods never carry over between cases.
     */
    private OldGoodsData data;
    /**
     * The only truck the owner has; one test moves it out of the published state to empty the
     * list.
     */
    private OldGoods.Truck truck;

    @Before
    public void setUp() {
        data = OldGoodsData.certifiedOwner();
        // The truck is published, which is what lets it appear in the selection list.
        truck = data.truck(data.car("京A12345"), data.driver("张师傅", "13900001111"), OldGoods.PUBLISHED, "310115");
    }

    /**
     * Returns only once the adapter holds exactly one row, the single published truck from setUp.
     * A case with a different number of published trucks cannot use this helper.
     */
    private ConFirmCarActivity open(String goodsId, String bidding) {
        Intent intent = new Intent().putExtra("goodsid", goodsId).putExtra("bidding", bidding);
        ConFirmCarActivity activity = Robolectric.buildActivity(ConFirmCarActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list_pull_selectcar);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        return activity;
    }

    /**
     * Clicks the confirm image on a freshly inflated view for position 0, so the selection comes
     * from the adapter's own listener rather than from a laid-out child.
     */
    private void choose(ConFirmCarActivity activity) {
        ListView list = activity.findViewById(R.id.list_pull_selectcar);
        list.getAdapter().getView(0, null, list).findViewById(R.id.img_publishtruck_confirmcar).performClick();
    }

    @Test
    public void offersATruckWithAQuoteForABiddingListing() {
        // Fourth argument "0" with an empty price marks a listing that takes quotes.
        String goodsId = data.goods("钢材", "110105", "310115", "0", "").id;
        ConFirmCarActivity activity = open(goodsId, "0");

        // Submitting before any truck is chosen only raises a toast; no dialog or offer follows.
        click(activity.findViewById(R.id.btn_confirmcar_tijiao));
        assertEquals("未选择车辆", ShadowToast.getTextOfLatestToast());

        choose(activity);
        click(activity.findViewById(R.id.btn_confirmcar_tijiao));
        Dialog quote = ShadowDialog.getLatestDialog();
        assertTrue(quote instanceof OfferMoneyDialog);
        ((EditText) quote.findViewById(R.id.edt_money_offermoneydialog)).setText("2800.5");
        quote.findViewById(R.id.txt_ok_offermoneydialog).performClick();
        // The order detail dialog appears only after the offer has been recorded, so the offer
        // assertions must wait for it.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MyOrderDetailDialog);

        assertEquals(1, data.market.offers.size());
        assertEquals(truck.id, data.market.offers.get(0).truckId);
        assertEquals("2800.5", data.market.offers.get(0).money);
        // Confirming the order dialog starts MenuActivity with a "state" extra naming this screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok_myorderdetaildialog).performClick();
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("ConFirmCarActivity", menu.getStringExtra("state"));
    }

    @Test
    public void aFixedPriceListingTakesItsPriceAndATruckIsOfferedOnce() {
        // Bidding "1" with price "3000": no quote dialog is shown, and the offer's money is copied
        // from the listing.
        String goodsId = data.goods("钢材", "110105", "310115", "1", "3000").id;
        ConFirmCarActivity activity = open(goodsId, "1");
        choose(activity);
        click(activity.findViewById(R.id.btn_confirmcar_tijiao));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MyOrderDetailDialog);
        assertEquals("3000", data.market.offers.get(0).money);

        // Resubmitting the same truck for the same goods is refused with a toast, and the offer
        // count stays at 1.
        ShadowDialog.getLatestDialog().dismiss();
        click(activity.findViewById(R.id.btn_confirmcar_tijiao));
        idleUntil(() -> "已为该货源提交过此车辆".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, data.market.offers.size());
    }

    @Test
    public void withoutPublishedTrucksItShowsNoneAndOffersToPublishOne() {
        // With the truck moved to HISTORY, none are published. open() is bypassed because it waits
        // for one row.
        truck.state = OldGoods.HISTORY;
        String goodsId = data.goods("钢材", "110105", "310115", "0", "").id;
        ConFirmCarActivity activity = Robolectric.buildActivity(ConFirmCarActivity.class,
                new Intent().putExtra("goodsid", goodsId).putExtra("bidding", "0")).setup().get();
        // The no-car image becomes visible only once the empty result has arrived.
        idleUntil(() -> activity.findViewById(R.id.img_confirm_nocar).isShown());

        // The add button in the title bar passes the goods id as "goodid" and the bidding mode
        // through to PublishTruckActivity, with location "select" and state "1".
        activity.findViewById(R.id.title_confirmcar_bar).findViewById(R.id.iv_add).performClick();
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishTruckActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("select", publish.getStringExtra("location"));
        assertEquals("1", publish.getStringExtra("state"));
        assertEquals(goodsId, publish.getStringExtra("goodid"));
        assertEquals("0", publish.getStringExtra("bidding"));
    }

    @Test
    public void aTruckRowOpensItsDetailWithoutRevoking() {
        String goodsId = data.goods("钢材", "110105", "310115", "1", "3000").id;
        ConFirmCarActivity activity = open(goodsId, "1");
        ListView list = activity.findViewById(R.id.list_pull_selectcar);
        // The row click goes through the list's item listener and only starts the detail activity.
        // That activity is then built separately from the captured intent.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishTruckDetailActivity.class.getName(), detail.getComponent().getClassName());
        PublishTruckDetailActivity shown = Robolectric.buildActivity(PublishTruckDetailActivity.class, detail).setup().get();
        assertEquals("京A12345", ((TextView) shown.findViewById(R.id.txt_publishtruckdetail_licensenumber)).getText().toString());
        // When opened from this screen, the revocation control in the detail title bar has no
        // click listener attached.
        assertFalse(shown.findViewById(R.id.title_publishtruckdetail_bar).findViewById(R.id.txt_revocation).hasOnClickListeners());
    }
}
