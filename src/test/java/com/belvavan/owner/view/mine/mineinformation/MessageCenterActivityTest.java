/*
 * Covers the message center: a plain notice is opened and read, and a shipper's revoke request is
 * agreed to from its detail screen. The helper open waits until both seeded messages are listed.
 * It then clicks the row whose type label matches and builds the detail screen from the intent
 * that click started. The test checks the backend objects that the detail screens change: the read
 * flag, the message state and the order's revoke stage.
 */
package com.belvavan.owner.view.mine.mineinformation;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;
import com.belvavan.server.OldMine;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 消息中心: a notice read, and the shipper's request to revoke an order answered from its message.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    /**
     * Opens the detail screen of the listed message whose type label equals kind.
     */
    private static MessageCenterDetailActivity open(MessageCenterActivity center, String kind) {
        ListView list = ((PullToRefreshListView) center.findViewById(R.id.list_pull_message)).getRefreshableView();
        // The pull-to-refresh list wraps its adapter with a header, so the wrapped count is the
        // number of messages, here 2.
        idleUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        // Positions start at 1 because position 0 of the header-wrapped adapter is the refresh
        // header.
        for (int i = 1; i <= 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (kind.equals(((TextView) row.findViewById(R.id.txt_messagecenter_namecolor)).getText().toString())) {
                list.performItemClick(row, i, i);
            }
        }
        return Robolectric.buildActivity(MessageCenterDetailActivity.class,
                OldGoodsData.started(center, MessageCenterDetailActivity.class)).setup().get();
    }

    @Test
    public void readsANoticeAndAgreesToARevocation() {
        OldMineData data = OldMineData.owner();
        OldMine.Message notice = data.mine.notice(data.owner.id, "系统将于今晚升级");
        // The revoke request needs an order that is still waiting for loading.
        OldMine.Order order = data.order(OldMine.LOADING);
        OldMine.Message asked = data.mine.shipperRevokes(order.id, "货物取消");
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();

        MessageCenterDetailActivity read = open(center, "消息提醒");
        assertEquals("系统将于今晚升级", ((TextView) read.findViewById(R.id.txt_messagecenterdetail_message)).getText().toString());
        // Marking the notice read is a backend call made while the detail screen opens, so the
        // test waits for it.
        idleUntil(() -> notice.read);

        MessageCenterDetailActivity revoke = open(center, "撤单提醒");
        // Only the revoke message's detail shows the agree button.
        assertTrue(revoke.findViewById(R.id.btn_messagecenterdetail_yes).isShown());
        click(revoke.findViewById(R.id.btn_messagecenterdetail_yes));
        idleUntil(revoke::isFinishing);
        // Agreeing sets the message's state to "2", marks it read and moves the order's revoke to
        // REVOKE_DONE.
        assertEquals("2", asked.state);
        assertTrue(asked.read);
        assertEquals(OldMine.REVOKE_DONE, order.revoke);
    }
}
