/*
 * Drives GoodsListPresenter against Market, a GoodsListView that records what it is asked instead
 * of drawing a screen, and reads the results off the XRecyclerView it hands the presenter. setUp
 * empties the store's goods and publishes two entries, the newer one changed to a bidding load
 * with another car type, demand and stop ids. It then waits until the filter view has filled
 * CarNeedModel's cached types and lengths, before attaching the presenter. answersAfter() runs a
 * presenter call and waits until the view was answered or the listed count changed; listed()
 * leaves out the header, which sits at adapter position 0.
 */
package com.belvavan.owner.owner.home.goods;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.mine.auth.car.type.CarNeedModel;
import com.belvavan.owner.owner.entity.GoodsListEntity;
import com.belvavan.owner.owner.view.CarResourceFilterView;
import com.belvavan.owner.owner.view.XRecyclerView;
import com.belvavan.server.Goods;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The goods market through its presenter, with a plain view in place of its screen,
 * GoodsListFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListPresenterTest {
    /** GoodsListFragment's part: the list and the filter bar, and what the presenter asked of it. */
    static class Market implements GoodsListView {
        final XRecyclerView list;
        final CarResourceFilterView filter;
        /**
         * Calls, invitations, "no data" and toast texts, in the order the presenter made them.
         */
        final List<String> asked = new ArrayList<>();
        GoodsListEntity.ResultBean opened;
        /**
         * Bumped by setNoData, setHasData and showToast, any of which ends a request, so a reply
         * that leaves the count unchanged still ends the wait.
         */
        int answers;

        Market(Activity activity) {
            list = new XRecyclerView(activity);
            list.setVerticalLinearLayout();
            filter = new CarResourceFilterView(activity);
            // Starts hidden so the test can see the presenter show it when the header's end button
            // is tapped.
            filter.setVisibility(View.GONE);
        }

        @Override public XRecyclerView getListView() { return list; }
        @Override public CarResourceFilterView getFilterView() { return filter; }
        @Override public void onGoodsItemClick(GoodsListEntity.ResultBean good) { opened = good; }
        @Override public void callPhone(String str) { asked.add("call " + str); }
        @Override public void setNoData() { asked.add("no data"); answers++; }
        @Override public void setHasData() { answers++; }
        @Override public void openInvitation() { asked.add("invitation"); }
        @Override public void showError(String message) { }
        @Override public void hideLoading() { }
        @Override public void showLoading() { }
        @Override public void showToast(String msg) { asked.add(msg); answers++; }
    }

    private Market market;
    private GoodsListPresenter presenter;
    private Goods.Entry older, newer;

    @Before
    public void setUp() {
        TestBackend.get().store.goods.entries.clear();
        Store.Account shipper = GoodsFixtures.account("张经理");
        older = GoodsFixtures.goods(shipper);
        newer = GoodsFixtures.goods(shipper);
        newer.cargoname = "水泥";
        newer.demand = "1";
        newer.bidding = "1";
        newer.ifopen = "1";
        newer.carTypeId = "t1";
        newer.stopIds = Arrays.asList("370000", "370100");
        newer.stoplocal = "山东省济南市;山东省青岛市";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CarNeedModel.typeJson = "";
        CarNeedModel.lengthJson = "";
        market = new Market(activity);
        // Its filter loads the car types and lengths it offers.
        TestBackend.idleUntil(() -> !CarNeedModel.typeJson.isEmpty() && !CarNeedModel.lengthJson.isEmpty());
        presenter = new GoodsListPresenter(activity);
        presenter.attachView(market);
    }

    /** The number of goods listed once the presenter answered the action. */
    private int answersAfter(Runnable action) {
        // Both values are taken before the action runs; the wait ends on whichever changes first.
        final int before = market.answers, shown = listed();
        action.run();
        TestBackend.idleUntil(() -> market.answers > before || listed() != shown);
        return listed();
    }

    private int listed() {
        RecyclerView.Adapter adapter = market.list.getRecyclerView().getRecyclerView().getAdapter();
        // Returns -1 while no adapter is set, so a first load of zero goods still counts as a
        // change. Otherwise the header row is subtracted: header plus 2 goods gives 3 - 1 = 2.
        return adapter == null ? -1 : adapter.getItemCount() - 1;
    }

    private View row(int position) {
        return GoodsFixtures.row(market.list.getRecyclerView().getRecyclerView(), position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theMarketListsOpenGoodsNewestFirstUnderItsHeader() {
        // Newest first: row 1 is the newer bidding entry, shown as "竞价" with its phone hidden, and
        // row 2 is the older one at "￥3000.00".
        assertEquals(2, answersAfter(presenter::refresh));
        assertEquals("竞价", text(row(1), R.id.goods_list_item_tv_money));
        assertEquals("水泥/30吨/零担", text(row(1), R.id.goods_list_item_tv_info));
        assertEquals(View.GONE, row(1).findViewById(R.id.goods_list_item_iv_phone).getVisibility());
        assertEquals("￥3000.00", text(row(2), R.id.goods_list_item_tv_money));
        assertEquals("线上支付", text(row(2), R.id.goods_list_item_tv_pay_type));

        row(2).performClick();
        assertEquals(older.cid, market.opened.getCid());
        row(2).findViewById(R.id.goods_list_item_iv_phone).performClick();
        // Tapping the header's end button records nothing in asked; it only makes the filter bar
        // visible.
        row(0).findViewById(R.id.goods_list_header_iv_invite).performClick();
        row(0).findViewById(R.id.goods_list_header_tv_end).performClick();
        assertEquals(Arrays.asList("call " + older.consignerphone, "invitation"), market.asked);
        assertEquals(View.VISIBLE, market.filter.getVisibility());
    }

    @Test
    public void eachFilterNarrowsTheList() {
        answersAfter(presenter::refresh);
        // The filters add up. End 370100 keeps only the newer entry; start 130000 matches neither
        // and brings "no data"; start 110100 keeps the newer one; transport "0" drops it because
        // its demand is "1"; clearing the end brings back only the older one, and clearing the
        // transport brings back both.
        assertEquals(1, answersAfter(() -> presenter.selectEnd("370100", "济南市")));
        assertEquals(0, answersAfter(() -> presenter.selectStart("130000", "河北省")));
        assertTrue(market.asked.contains("no data"));
        assertEquals(1, answersAfter(() -> presenter.selectStart("110100", "北京市")));
        assertEquals(0, answersAfter(() -> presenter.selectTransport("0", "整车")));
        assertEquals(1, answersAfter(() -> presenter.selectEnd("", "")));
        assertEquals(2, answersAfter(() -> presenter.selectTransport("", "不限")));
        // A leading comma in the type ids still filters on t3, which keeps only the older entry;
        // adding lengths l1 and l2 drops it as well, since its length is l4.
        assertEquals(1, answersAfter(() -> presenter.applyFilter(",t3", "", "不限,厢式", "")));
        assertEquals(0, answersAfter(() -> presenter.applyFilter("t3", "l1,l2", "厢式", "4.2米,6.8米")));
    }

    @Test
    public void moreGoodsComeAPageAtATimeAndTakenGoodsLeaveTheMarket() {
        Store.Account shipper = GoodsFixtures.account("赵经理");
        // With 10 more entries there are 12, and giving one an order id leaves 11 open: a page of
        // 10 first, then 1 more.
        for (int i = 0; i < 10; i++) {
            GoodsFixtures.goods(shipper);
        }
        older.orderid = "o-given";
        assertEquals(10, answersAfter(presenter::refresh));
        assertEquals(11, answersAfter(presenter::loadMore));
        // The last row, 11, is the newer 水泥 entry, because the older one has left the market.
        assertEquals("水泥/30吨/零担", text(row(11), R.id.goods_list_item_tv_info));
        // A further page finds nothing, and the presenter's last request to the view is the toast
        // text.
        answersAfter(presenter::loadMore);
        assertEquals("没有更多货源了", market.asked.get(market.asked.size() - 1));
    }
}
