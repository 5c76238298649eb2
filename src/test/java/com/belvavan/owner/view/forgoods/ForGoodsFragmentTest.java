/*
 * Hosts the goods-search fragment inside MainActivity and checks its list rows, start and truck
 * filters, paging, booking gate and failure state, plus the listing detail screen reached from a
 * row. Goods are seeded in OldGoodsData before the fragment is added, and each check waits for the
 * row count to settle. The filters are driven by feeding canned results for the ProvinceActivity
 * and CarModelActivity requests back into the host. Paging is driven by calling the
 * pull-to-refresh listener directly, read through reflection.
 */
package com.belvavan.owner.view.forgoods;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.R;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.DianFuDialog;
import com.belvavan.owner.view.loginregister.register.AttestationActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 寻找货源 (the fragment of the old main menu, hosted here in the old base screen) and the
 * listing's detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ForGoodsFragmentTest {
    /**
     * Holds a certified owner by default; single tests change certification or the owner id.
     */
    private OldGoodsData data;
    /**
     * Assigned by open(), so every helper that reads views requires open() to have run first.
     */
    private MainActivity host;

    @Before
    public void setUp() {
        data = OldGoodsData.certifiedOwner();
    }

    /**
     * commitNow makes the fragment's views exist synchronously, so the lookups that follow do not
     * need a looper pass.
     */
    private void open() {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new ForGoodsFragment()).commitNow();
    }

    /**
     * The pull-to-refresh widget wraps the ListView that actually holds the adapter.
     */
    private ListView list() {
        return ((PullToRefreshListView) host.findViewById(R.id.list_pull_forgoods)).getRefreshableView();
    }

    /**
     * The adapter is a HeaderViewListAdapter, so the count is taken from the wrapped adapter to
     * leave the header out.
     */
    private int rows() {
        return ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Adds 1 to skip the single header at adapter position 0; for example, row 0 is inflated from
     * position 1.
     */
    private String rowText(int row, int id) {
        View view = list().getAdapter().getView(row + 1, null, list());
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void findsGoodsAndNarrowsThemByStartAndTruck() {
        // Two goods with different starting areas, both ending at "310115". Row 0 is the second
        // one added, so rows run from the most recently added.
        data.goods("钢材", "110105", "310115", "1", "3000");
        data.goods("家具", "130102", "310115", "1", "2500");
        open();
        idleUntil(() -> rows() == 2);
        assertEquals("石家庄市", rowText(0, R.id.txt_forgoods_starting_item));
        assertEquals("上海市", rowText(0, R.id.txt_forgoods_stoping_item));
        // The price row reads "报价: 2500 元" for a fixed-price listing, and the truck row joins the
        // cargo name with the listing's volume, length and type.
        assertEquals("报价: 2500 元", rowText(0, R.id.txt_forgoods_money_item));
        assertEquals("家具/20方/9.6米/高栏", rowText(0, R.id.txt_forgoods_carmodel_item));

        click(host.findViewById(R.id.linear_origin_click));
        ShadowActivity.IntentForResult province = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ProvinceActivity.class.getName(), province.intent.getComponent().getClassName());
        // Code 111 and these extras match what ProvinceActivityTest sees it return. Filtering on
        // start code "110105" leaves only the steel listing. The label shows "朝阳区", the company
        // value with the province part removed.
        shadowOf(host).receiveResult(province.intent, 111, new Intent().putExtra("company", "北京市朝阳区")
                .putExtra("province", "北京市").putExtra("areaCode", "110105"));
        idleUntil(() -> rows() == 1);
        assertEquals("钢材/20方/9.6米/高栏", rowText(0, R.id.txt_forgoods_carmodel_item));
        assertEquals("朝阳区", text(R.id.txt_forgoods_starting));

        click(host.findViewById(R.id.linear_moreandmore_click));
        ShadowActivity.IntentForResult model = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CarModelActivity.class.getName(), model.intent.getComponent().getClassName());
        // Code 200 with type "厢式". Both seeded listings are "高栏", so no rows remain, the
        // empty-state view is shown, and the label joins type and length.
        shadowOf(host).receiveResult(model.intent, 200, new Intent().putExtra("chexing", "厢式")
                .putExtra("chechang", "9.6米").putExtra("chexingnumber", 3).putExtra("chechangnumber", 9));
        idleUntil(() -> rows() == 0);
        assertEquals("厢式/9.6米", text(R.id.txt_forgoods_carmodel));
        assertTrue(host.findViewById(R.id.rel_forgood_zanwushuju).isShown());
    }

    @Test
    public void pullingUpAppendsTheNextPageAndPullingDownStartsAgain() throws Exception {
        // Seven listings, more than the five shown on the first page.
        for (int i = 1; i <= 7; i++) {
            data.goods("货物" + i, "110105", "310115", "1", "100");
        }
        open();
        idleUntil(() -> rows() == 5);
        // The listener is called with null views, so these callbacks must not touch their
        // argument.
        PullToRefreshBase.OnRefreshListener2<ListView> pull = refreshListener();
        // Pulling up appends the remaining two. Since rows run newest first, the first added,
        // "货物1", ends up last at row 6.
        pull.onPullUpToRefresh(null);
        idleUntil(() -> rows() == 7);
        assertEquals("货物1/20方/9.6米/高栏", rowText(6, R.id.txt_forgoods_carmodel_item));
        // Pulling down drops back to the first page of five rather than keeping seven.
        pull.onPullDownToRefresh(null);
        idleUntil(() -> rows() == 5);
    }

    @Test
    public void aListingOpensItsDetailWhereTheShipperCanBeCalled() {
        data.goods("钢材", "110105", "310115", "1", "3000");
        open();
        idleUntil(() -> rows() == 1);
        // Position 1 is the first data row after the header.
        list().performItemClick(list().getAdapter().getView(1, null, list()), 1, 1);
        Intent detailIntent = shadowOf(host).getNextStartedActivity();
        ForGoodsDetailActivity detail = Robolectric.buildActivity(ForGoodsDetailActivity.class, detailIntent).setup().get();
        assertEquals("钢材", ((TextView) detail.findViewById(R.id.txt_forgoodsdetail_cargoname)).getText().toString());
        assertEquals("北京市朝阳区建国路1号", ((TextView) detail.findViewById(R.id.txt_forgoodsdetail_starting)).getText().toString());
        assertEquals("3000", ((TextView) detail.findViewById(R.id.txt_forgoodsdetail_money)).getText().toString());
        // The advance-payment label is shown for this listing.
        assertEquals("垫付运费", ((TextView) detail.findViewById(R.id.txt_forgoodsdetail_ynadvances)).getText().toString());

        click(detail.findViewById(R.id.img_forgoods_phone));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone button uses ACTION_DIAL with a tel: URI, which opens the dialer without
        // placing the call.
        assertEquals(Uri.parse("tel:13812345678"), dial.getData());

        detail.findViewById(R.id.img_dianfuyunfei).performClick();
        Dialog dianfu = ShadowDialog.getLatestDialog();
        assertTrue(dianfu instanceof DianFuDialog && dianfu.isShowing());
        dianfu.findViewById(R.id.txt_ok_dianfudialog).performClick();
        // The advance-payment dialog's OK button dismisses it.
        assertFalse(dianfu.isShowing());

        click(detail.findViewById(R.id.btn_forgoodsdetail_next));
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConFirmCarActivity.class.getName(), confirm.getComponent().getClassName());
        // The market holds one goods entry, so its single key is the id that must be passed on.
        assertEquals(data.market.goods.keySet().iterator().next(), confirm.getStringExtra("goodsid"));
        assertEquals("1", confirm.getStringExtra("bidding"));
    }

    @Test
    public void bookingATruckNeedsAPassedCertification() {
        // Bidding "0" with no price makes the row show "车主竞价" instead of a price.
        String id = data.goods("钢材", "110105", "310115", "0", "").id;
        data.certification("0");
        open();
        idleUntil(() -> rows() == 1);
        assertEquals("车主竞价", rowText(0, R.id.txt_forgoods_money_item));
        list().getAdapter().getView(1, null, list()).findViewById(R.id.img_forgoods_yueche).performClick();
        // With certification "0", booking starts no activity and shows a certification dialog
        // instead; its OK leads to AttestationActivity.
        assertNull(shadowOf(host).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("尚未认证", ((TextView) dialog.findViewById(R.id.txt_title_certificationdialog)).getText().toString());
        dialog.findViewById(R.id.txt_ok_certificationdialog).performClick();
        assertEquals(AttestationActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The certification state is read again at click time, so the same button now opens
        // ConFirmCarActivity with the goods id and bidding mode.
        data.certification("1");
        list().getAdapter().getView(1, null, list()).findViewById(R.id.img_forgoods_yueche).performClick();
        Intent confirm = shadowOf(host).getNextStartedActivity();
        assertEquals(ConFirmCarActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(id, confirm.getStringExtra("goodsid"));
        assertEquals("0", confirm.getStringExtra("bidding"));
    }

    @Test
    public void anUnknownOwnerGetsNoGoods() {
        data.goods("钢材", "110105", "310115", "1", "3000");
        // An owner id the backend does not know makes the fetch fail with a toast, leaving zero
        // rows and the empty-state view.
        SpUtils.setID(RuntimeEnvironment.getApplication(), "personalid", "no-such-owner");
        open();
        idleUntil(() -> "获取货源失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows());
        assertTrue(host.findViewById(R.id.rel_forgood_zanwushuju).isShown());
    }

    @SuppressWarnings("unchecked")
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener() throws Exception {
        Field field = PullToRefreshBase.class.getDeclaredField("refreshListener");
        field.setAccessible(true);
        return (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(host.findViewById(R.id.list_pull_forgoods));
    }
}
