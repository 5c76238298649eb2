/*
 * Checks the dispatched-task list against backend state set up through OldMineData. A truck is
 * made at the goods' stop and the goods are dispatched to it; the list should then show one row,
 * and clicking that row opens the task detail. The helpers reach past the pull-to-refresh wrapper
 * to its inner ListView and count only the wrapped adapter's rows, so header rows are not counted.
 */
package com.belvavan.owner.view.mine.mytask;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;
import com.belvavan.server.OldGoods;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;

/**
 * 我的派单: the goods the platform dispatched to the owner's trucks, and one of them in full.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTaskListActivityTest {

    private static ListView list(MyTaskListActivity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.list_pull_my_task)).getRefreshableView();
    }

    private static int rows(MyTaskListActivity screen) {
        // getCount on the outer adapter would include header and footer views, while the wrapped
        // adapter holds only the data rows.
        return ((HeaderViewListAdapter) list(screen).getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void listsTheDispatchedGoodsAndShowsOne() {
        OldMineData data = OldMineData.owner();
        OldGoods.Goods goods = data.goods();
        OldGoods.Truck truck = data.goodsData.truck(data.goodsData.car("京B55555"),
                data.goodsData.driver("赵师傅", "13911112222"), OldGoods.PUBLISHED, goods.stopCode);
        data.mine.dispatch(truck.id, goods.id, "王收货", "13700001111");

        MyTaskListActivity tasks = Robolectric.buildActivity(MyTaskListActivity.class).setup().get();
        idleUntil(() -> rows(tasks) == 1);
        ListView list = list(tasks);
        // Position 1 is used rather than 0 because the header sits at position 0, ahead of the
        // single data row.
        android.view.View row = list.getAdapter().getView(1, null, list);
        // The stop shown is the one given by goods.stopCode when the truck was made, and the
        // driver appears as name and phone joined by a slash.
        assertEquals("石家庄市", ((TextView) row.findViewById(R.id.txt_mytask_stoping)).getText().toString());
        assertEquals("京B55555", ((TextView) row.findViewById(R.id.mytask_vehicle_list)).getText().toString());
        assertEquals("赵师傅/13911112222", ((TextView) row.findViewById(R.id.mytask_driver_list)).getText().toString());

        list.performItemClick(row, 1, 1);
        MyTaskDemandActivity task = Robolectric.buildActivity(MyTaskDemandActivity.class,
                OldGoodsData.started(tasks, MyTaskDemandActivity.class)).setup().get();
        // The consignee comes from the dispatch call, while the goods name and the phone come from
        // the goods that OldMineData created.
        assertEquals("王收货", ((TextView) task.findViewById(R.id.tv_publishresources_consignee)).getText().toString());
        assertEquals("钢材", ((TextView) task.findViewById(R.id.tv_publishresources_goods)).getText().toString());
        assertEquals("13812345678", ((TextView) task.findViewById(R.id.edt_publishresources_carg_phone)).getText().toString());
    }

    @Test
    public void withoutDispatchedGoodsItSaysSo() {
        OldMineData data = OldMineData.owner();
        // An order exists but nothing is dispatched, so the list must stay empty and the empty
        // view must show.
        data.order("9");
        MyTaskListActivity tasks = Robolectric.buildActivity(MyTaskListActivity.class).setup().get();
        idleUntil(() -> tasks.findViewById(R.id.rel_my_task).isShown());
        assertEquals(0, rows(tasks));
    }
}
