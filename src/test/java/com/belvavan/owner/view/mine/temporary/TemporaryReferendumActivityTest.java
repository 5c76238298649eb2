/*
 * Robolectric tests for the request list and its detail screen, run against a backend seeded
 * through OldMineData. Each test seeds requests, opens the list and waits for its rows to load. It
 * then builds the detail screen from the intent the list started. The consent tests read the
 * seeded Beg afterwards, and its state field changes as the screen's answer goes through, so the
 * test and the backend hold the same object.
 */
package com.belvavan.owner.view.mine.temporary;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.photolook.ImagePagerActivity;
import com.belvavan.server.OldMine;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 临时事项: the drivers' requests, one of them approved or refused, with its photos.
 */
@RunWith(RobolectricTestRunner.class)
public class TemporaryReferendumActivityTest {

    private static ListView list(TemporaryReferendumActivity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.list_temporary)).getRefreshableView();
    }

    private static int rows(TemporaryReferendumActivity screen) {
        // The wrapped adapter counts only data rows, not the list's header and footer, so a count
        // of 1 means exactly one request has loaded.
        return ((HeaderViewListAdapter) list(screen).getAdapter()).getWrappedAdapter().getCount();
    }

    /** Opens the list, checks the row of the one request and opens it. */
    private static MyApprovalActivity openTheRequest(String title) {
        TemporaryReferendumActivity requests = Robolectric.buildActivity(TemporaryReferendumActivity.class).setup().get();
        idleUntil(() -> rows(requests) == 1);
        ListView list = list(requests);
        // Position 0 of the header-wrapped adapter is the pull-to-refresh header, so the first
        // request's row is at position 1, both here and in the click below.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(title, ((TextView) row.findViewById(R.id.tv_titel)).getText().toString());
        list.performItemClick(row, 1, 1);
        // The detail screen receives exactly the extras the list put in its intent, so it shows
        // the request that was clicked.
        return Robolectric.buildActivity(MyApprovalActivity.class,
                OldGoodsData.started(requests, MyApprovalActivity.class)).setup().get();
    }

    @Test
    public void approvesADriversRequest() {
        OldMineData data = OldMineData.owner();
        // The fourth argument picks the title the row shows: "1" gives 加油请示, "0" gives 维修请示 and
        // "2" gives 罚款请示 in these tests. The photo string holds two paths split by "|", which
        // gives the grid its two cells.
        OldMine.Beg beg = data.mine.beg(data.owner.id, "张师傅", "1", "高速上加油", "500", "upload/beg/1.jpg|upload/beg/2.jpg");

        MyApprovalActivity approval = openTheRequest("加油请示");
        // The stored amount "500" is shown with 元 appended.
        assertEquals("500元", ((TextView) approval.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(2, ((GridView) approval.findViewById(R.id.nsgv_myapproval)).getAdapter().getCount());
        click(approval.findViewById(R.id.btn_consent));
        // A successful consent finishes the screen, and the request's state becomes "1".
        idleUntil(approval::isFinishing);
        assertEquals("1", beg.state);
    }

    @Test
    public void aRequestIsAnsweredOnce() {
        OldMineData data = OldMineData.owner();
        OldMine.Beg beg = data.mine.beg(data.owner.id, "张师傅", "0", "换轮胎", "800", null);
        MyApprovalActivity approval = openTheRequest("维修请示");
        // The state changes after the screen has opened, so the request counts as already answered
        // when consent is sent. The backend refuses it, the toast reads 批示失败, the screen stays
        // open and the state stays "2".
        beg.state = "2";
        click(approval.findViewById(R.id.btn_consent));
        idleUntil(() -> "批示失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(approval.isFinishing());
        assertEquals("2", beg.state);

        // An answered request shows no buttons.
        MyApprovalActivity again = openTheRequest("维修请示");
        // The screen is opened again after the request has been answered, and now both answer
        // buttons are hidden.
        assertFalse(again.findViewById(R.id.btn_consent).isShown());
        assertFalse(again.findViewById(R.id.btn_disagree).isShown());
    }

    @Test
    public void aPhotoOpensInTheViewer() {
        OldMineData data = OldMineData.owner();
        data.mine.beg(data.owner.id, "张师傅", "2", "超载罚款", "200", "upload/beg/1.jpg|upload/beg/2.jpg");
        MyApprovalActivity approval = openTheRequest("罚款请示");
        GridView grid = approval.findViewById(R.id.nsgv_myapproval);
        // Clicking the cell at position 1 opens the viewer on the second photo. The viewer gets
        // the whole URL list, and its indicator shows the index plus one over the count: 2/2.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent viewer = OldGoodsData.started(approval, ImagePagerActivity.class);
        // The check is endsWith because the viewer's URL has more in front of the stored path.
        assertTrue(viewer.getStringArrayListExtra("image_urls").get(1).endsWith("upload/beg/2.jpg"));
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, viewer).setup().get();
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.txt_image_indicator)).getText().toString());
    }

    @Test
    public void withoutRequestsItSaysSo() {
        OldMineData.owner();
        TemporaryReferendumActivity requests = Robolectric.buildActivity(TemporaryReferendumActivity.class).setup().get();
        // An empty result shows the 没有更多数据 toast and the no-data layout.
        idleUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests.findViewById(R.id.rel_my_temporary).isShown());
    }
}
