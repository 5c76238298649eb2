/*
 * Tests publishing a truck again from the history list. setUp seeds a certified owner with one car
 * and one driver. open waits until the list has the expected rows and the loading dialog has
 * closed. republish goes from list row to detail screen to the date screen, each built from the
 * intent the screen before it started. Republishing adds a new PUBLISHED truck with the old one's
 * start code and today's date and leaves the old truck in HISTORY. The backend refuses a car that
 * is already published, and published trucks are not listed.
 */
package com.belvavan.owner.view.publishtruck;

import android.app.Dialog;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * 历史记录: publishing an earlier truck again with a new loading date.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryPublishTruckActivityTest {
    /**
     * Shared fixtures, rebuilt before each test, so every test starts from one car and one driver.
     */
    private OldGoodsData data;
    private OldGoods.Car car;
    private OldGoods.Driver driver;

    @Before
    public void setUp() {
        data = OldGoodsData.certifiedOwner();
        car = data.car("京A12345");
        driver = data.driver("张师傅", "13900001111");
    }

    private HistoryPublishTruckActivity open(int expectedRows) {
        HistoryPublishTruckActivity history = Robolectric.buildActivity(HistoryPublishTruckActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.list_pull_historypublish)).getRefreshableView();
        // getLatestDialog is dereferenced here, so this wait relies on the screen having shown its
        // loading dialog. If none had been shown, the call would return null.
        idleUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == expectedRows
                && !ShadowDialog.getLatestDialog().isShowing());
        return history;
    }

    private AddPublishTimeActivity republish(HistoryPublishTruckActivity history) {
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.list_pull_historypublish)).getRefreshableView();
        // Position 1 skips the pull-to-refresh header and clicks the first history row.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        HistoryPublishTruckDetailActivity detail = Robolectric.buildActivity(HistoryPublishTruckDetailActivity.class,
                OldGoodsData.started(history, HistoryPublishTruckDetailActivity.class)).setup().get();
        assertEquals("京A12345", ((TextView) detail.findViewById(R.id.txt_historypublishtruckdetail_licensenumber)).getText().toString());
        click(detail.findViewById(R.id.btn_historypublishtruckdetail_chongxin));
        return Robolectric.buildActivity(AddPublishTimeActivity.class,
                OldGoodsData.started(detail, AddPublishTimeActivity.class)).setup().get();
    }

    @Test
    public void publishesAnEarlierTruckAgainWithANewLoadingDate() {
        // The region code passed here is shown as 上海市 in the row's stop column.
        OldGoods.Truck old = data.truck(car, driver, OldGoods.HISTORY, "310115");
        old.loadtime = "2020-01-02";
        HistoryPublishTruckActivity history = open(1);
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.list_pull_historypublish)).getRefreshableView();
        TextView stop = list.getAdapter().getView(1, null, list).findViewById(R.id.txt_historypublish_stoping_item);
        assertEquals("上海市", stop.getText().toString());

        AddPublishTimeActivity time = republish(history);
        // The date screen starts at today, shown with slashes where the stored form has dashes.
        assertEquals(OldGoodsData.today().replace("-", "/"),
                ((TextView) time.findViewById(R.id.txt_addpublishtime_time)).getText().toString());
        click(time.findViewById(R.id.btn_addpublishtime_ok));
        Intent menu = OldGoodsData.started(time, MenuActivity.class);
        // The menu intent's "state" extra names the screen the user came from.
        assertEquals("PublishTruckDetailActivity", menu.getStringExtra("state"));

        assertEquals(2, data.market.trucks.size());
        // The republished truck is found by identity: it is the one that is not the original
        // object.
        OldGoods.Truck again = data.market.trucks.values().stream().filter(t -> t != old).findFirst().get();
        assertEquals(OldGoods.PUBLISHED, again.state);
        assertEquals(OldGoodsData.today(), again.loadtime);
        assertEquals(old.startCode, again.startCode);
        assertEquals(OldGoods.HISTORY, old.state);
    }

    @Test
    public void aCarPublishedMeanwhileIsNotPublishedTwice() {
        data.truck(car, driver, OldGoods.HISTORY, "310115");
        AddPublishTimeActivity time = republish(open(1));
        // This published truck is added after the date screen opened, so the clash is only found
        // when the date is submitted.
        data.truck(car, driver, OldGoods.PUBLISHED, "");
        click(time.findViewById(R.id.btn_addpublishtime_ok));
        // The dialog is captured once, so the wait watches the dialog shown for this submit and
        // not a later one.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
        assertNull(shadowOf(time).getNextStartedActivity());
        assertEquals("该车辆已发布车源", ShadowToast.getTextOfLatestToast());
        // The two trucks are the history one and the one published meanwhile; no third truck was
        // added.
        assertEquals(2, data.market.trucks.size());
    }

    @Test
    public void withoutHistoryItSaysSo() {
        data.truck(car, driver, OldGoods.PUBLISHED, "310115");
        // The only truck is PUBLISHED, so the history list loads no rows and shows its no-data
        // layout.
        HistoryPublishTruckActivity history = open(0);
        idleUntil(() -> history.findViewById(R.id.rel_history_zanwushuju).isShown());
    }
}
