/*
 * Drives the published-truck list fragment under Robolectric against seeded goods data. Each test
 * seeds trucks for one car and driver into OldGoodsData, hosts the fragment in a MainActivity
 * through open(), and waits with idleUntil before reading rows, because the list fills in later.
 * The list, rows and row helpers reach past the pull-to-refresh wrapper to its adapter. Taps are
 * followed into the detail, confirm, goods-choice and publish screens by building each started
 * activity from the intent OldGoodsData.started returns. The assertions then check both the screen
 * text and the changed truck state.
 */
package com.belvavan.owner.view.publishtruck;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.R;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.server.OldGoods;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 发布车源 (the fragment of the old main menu, hosted here in the old base screen): the owner's
 * published trucks, a truck's detail and revoking it.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTruckListFragmentTest {
    /**
     * Rebuilt before each test; the trucks seeded into it are what the fragment loads once open()
     * attaches it.
     */
    private OldGoodsData data;
    private MainActivity host;
    private OldGoods.Car car;
    private OldGoods.Driver driver;

    @Before
    public void setUp() {
        // certifiedOwner gives an owner who may publish, until a test overrides that with
        // data.certification.
        data = OldGoodsData.certifiedOwner();
        car = data.car("京A12345");
        driver = data.driver("张师傅", "13900001111");
    }

    private void open() {
        // The host is built and set up first, so the fragment is attached to a live activity whose
        // content view exists.
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        PublishTruckListFragment fragment = new PublishTruckListFragment(host, host, () -> { });
        // commitNow attaches the fragment at once so its views can be found, but the truck list
        // still arrives later, hence the idleUntil calls after open().
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private ListView list() {
        return ((PullToRefreshListView) host.findViewById(R.id.list_pull_publishtrucklist)).getRefreshableView();
    }

    private int rows() {
        // Counts the wrapped adapter, not the HeaderViewListAdapter, so the pull-to-refresh header
        // is left out: two published trucks give 2.
        return ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter().getCount();
    }

    private View row(int row) {
        // Adds one to skip the header at adapter position 0, so row(0) is the first truck row.
        return list().getAdapter().getView(row + 1, null, list());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsThePublishedTrucksAndRevokesOne() {
        // Only PUBLISHED trucks are listed, so of these three the HISTORY one is dropped and
        // rows() settles at 2; the truck seeded second shows as row 0 and this one as row 1.
        OldGoods.Truck first = data.truck(car, driver, OldGoods.PUBLISHED, "310115");
        data.truck(data.car("京C11111"), driver, OldGoods.PUBLISHED, "");
        data.truck(data.car("京D22222"), driver, OldGoods.HISTORY, "");
        open();
        idleUntil(() -> rows() == 2);
        assertEquals("京C11111", text(row(0), R.id.txt_publishtruck_license_item));
        // A truck seeded with an empty area code shows 全国 as its stop.
        assertEquals("全国", text(row(0), R.id.txt_publishtruck_stoping_item));
        assertEquals("北京市", text(row(1), R.id.txt_publishtruck_starting_item));
        assertEquals("上海市", text(row(1), R.id.txt_publishtruck_stoping_item));
        // No goods have asked for this truck yet, so its waiting count is 0.
        assertEquals("待选货物 0", text(row(1), R.id.txt_choose_goods));

        // Position 2 is the adapter position, header included, of data row 1.
        list().performItemClick(row(1), 2, 2);
        PublishTruckDetailActivity detail = Robolectric.buildActivity(PublishTruckDetailActivity.class,
                OldGoodsData.started(host, PublishTruckDetailActivity.class)).setup().get();
        assertEquals("上海市浦东新区", text(detail.getWindow().getDecorView(), R.id.txt_publishtruckdetail_stoping));
        assertEquals("北京市海淀区", text(detail.getWindow().getDecorView(), R.id.txt_publishtruckdetail_nowaddress));
        // The revoke button sits inside the detail's title bar, so it is found through that bar.
        detail.findViewById(R.id.title_publishtruckdetail_bar).findViewById(R.id.txt_revocation).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定撤销车辆", text(confirm.getWindow().getDecorView(), R.id.txt_message_dialog));
        confirm.findViewById(R.id.txt_determine_dialog).performClick();

        // Confirming makes the detail start MenuActivity with a state extra naming the detail
        // screen, and the seeded truck moves to HISTORY.
        Intent menu = OldGoodsData.started(detail, MenuActivity.class);
        assertEquals("PublishTruckDetailActivity", menu.getStringExtra("state"));
        assertEquals("撤销车辆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(OldGoods.HISTORY, first.state);
    }

    @Test
    public void aTruckRevokedMeanwhileIsNotRevokedAgain() {
        OldGoods.Truck truck = data.truck(car, driver, OldGoods.PUBLISHED, "310115");
        open();
        idleUntil(() -> rows() == 1);
        list().performItemClick(row(0), 1, 1);
        PublishTruckDetailActivity detail = Robolectric.buildActivity(PublishTruckDetailActivity.class,
                OldGoodsData.started(host, PublishTruckDetailActivity.class)).setup().get();
        // The truck leaves PUBLISHED after the detail has loaded, so the revoke is refused; the
        // failure toast arrives later, hence the wait.
        truck.state = OldGoods.HISTORY;
        detail.findViewById(R.id.title_publishtruckdetail_bar).findViewById(R.id.txt_revocation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_determine_dialog).performClick();
        idleUntil(() -> "撤销车辆失败车源状态已变化，请刷新".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void goodsWaitingForATruckOpenTheirChoice() {
        OldGoods.Truck waiting = data.truck(car, driver, OldGoods.PUBLISHED, "310115");
        data.truck(data.car("京C11111"), driver, OldGoods.PUBLISHED, "");
        // Links a goods listing to the waiting truck, so its row shows one waiting listing.
        data.market.requestTruck(data.goods("钢材", "110105", "310115", "1", "3000").id, waiting.id);
        open();
        idleUntil(() -> rows() == 2);
        row(0).findViewById(R.id.txt_choose_goods).performClick();
        // Row 0 is the truck nobody asked for; tapping its choice starts nothing.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("待选货物 1", text(row(1), R.id.txt_choose_goods));
        row(1).findViewById(R.id.txt_choose_goods).performClick();
        // The truck with a request opens the goods choice with its id under publishcarid.
        assertEquals(waiting.id, OldGoodsData.started(host, SelectGoodsActivity.class).getStringExtra("publishcarid"));
    }

    @Test
    public void publishingNeedsAPassedCertificationAndTheHistoryIsAtHand() {
        open();
        // With no trucks seeded, the empty view rel_nocar is shown once loading ends.
        idleUntil(() -> host.findViewById(R.id.rel_nocar).isShown());
        host.findViewById(R.id.title_publishtrucklist_bar).findViewById(R.id.iv_ls).performClick();
        OldGoodsData.started(host, HistoryPublishTruckActivity.class);

        // Certification "2" puts up the 审核中 dialog instead of the publish screen; it is dismissed
        // so the next dialog check reads a fresh one.
        data.certification("2");
        click(host.findViewById(R.id.img_add_publishtrucklist));
        Dialog review = ShadowDialog.getLatestDialog();
        assertEquals("审核中", text(review.getWindow().getDecorView(), R.id.txt_title_certificationdialog));
        review.dismiss();

        // Certification "1" lets the add button start PublishTruckActivity with its location and
        // state extras.
        data.certification("1");
        click(host.findViewById(R.id.img_add_publishtrucklist));
        Intent publish = OldGoodsData.started(host, PublishTruckActivity.class);
        assertEquals("publish", publish.getStringExtra("location"));
        assertEquals("7", publish.getStringExtra("state"));
        assertTrue(list().isShown());
    }
}
