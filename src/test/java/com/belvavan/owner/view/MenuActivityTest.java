/*
 * Launches the main tab screen in Robolectric over data from OldMineData and OldGoodsData, then
 * taps each tab cell with real touch events. After every tap it checks which fragment is the
 * single visible one and that its list or counter has loaded. The tap helper finds cell centres
 * from the bar's own size, shown() demands exactly one visible fragment, and rows() counts the
 * adapter wrapped inside a pull-to-refresh list. A second test delivers a new intent with a state
 * extra and expects the truck list tab.
 */
package com.belvavan.owner.view;

import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;
import com.belvavan.owner.view.forgoods.ForGoodsFragment;
import com.belvavan.owner.view.mine.mineinformation.MyPageFragment;
import com.belvavan.owner.view.mine.myorder.MyOrderFragment;
import com.belvavan.owner.view.publishtruck.PublishTruckListFragment;
import com.belvavan.owner.view.serverfuncation.ServerFuncationFragment;
import com.belvavan.server.OldGoods;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tab bar of the older version's main screen: five cells side by side, each opening its tab
 * when a finger taps it.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private MenuActivity menu;

    /** A tap of a finger in the middle of the bar's cell, as the window hands it on. */
    private void tap(int cell) throws ReflectiveOperationException {
        // Resets the click-throttle timestamp inside xUtils' event handler by reflection before
        // every tap, so taps made in quick succession are not dropped as repeats.
        Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE is far in the past, yet subtracting it from a current time cannot
        // overflow as the full minimum would.
        last.setLong(null, Long.MIN_VALUE / 2);
        View bar = (View) menu.findViewById(R.id.tab_home_forgoods).getParent();
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The bar is split into five equal cells, so cell k's centre sits at (2k+1)/10 of its
        // width. For example, cell 2 lands at 5/10, the middle.
        float x = at[0] + bar.getWidth() * (2 * cell + 1) / 10f;
        float y = at[1] + bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time go through the decor view so normal hit
        // testing finds the target. The looper is idled afterwards so the click and the fragment
        // switch run before the caller checks.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            menu.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private Class<?> shown() {
        List<Class<?>> visible = new ArrayList<>();
        for (Fragment f : menu.getFragmentManager().getFragments()) {
            if (f.isVisible()) {
                visible.add(f.getClass());
            }
        }
        // Tabs opened earlier can stay in the manager while hidden, so visibility is what
        // identifies the current tab, and exactly one may be visible.
        assertEquals(1, visible.size());
        return visible.get(0);
    }

    private int rows(int list) {
        ListView view = ((PullToRefreshListView) menu.findViewById(list)).getRefreshableView();
        // Pull-to-refresh adds header views, which makes the list wrap its adapter, so the row
        // count comes from the wrapped adapter.
        return ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void eachCellOfTheBarOpensItsTab() throws ReflectiveOperationException {
        OldMineData data = OldMineData.owner();
        // One order, one goods posting and one published truck give the tabs something to load.
        data.order("9");
        data.goods();
        OldGoodsData goods = data.goodsData;
        goods.truck(goods.car("京B54321"), goods.driver("王师傅", "13900002222"), OldGoods.PUBLISHED, "310115");
        // The login screen opens the bar with a plain intent.
        menu = Robolectric.buildActivity(MenuActivity.class, new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)).setup().get();
        assertEquals(ForGoodsFragment.class, shown());
        // The first tab loads asynchronously. The test waits for its single row and for the
        // new-order marker to be shown.
        idleUntil(() -> rows(R.id.list_pull_forgoods) == 1 && menu.findViewById(R.id.img_neworder_point).isShown());

        tap(1);
        assertEquals(PublishTruckListFragment.class, shown());
        idleUntil(() -> rows(R.id.list_pull_publishtrucklist) == 1);
        tap(2);
        assertEquals(MyOrderFragment.class, shown());
        TextView loading = menu.findViewById(R.id.txt_myorder_daizhuanghuo_number);
        // Waits until the counter reads 1, from the single order created at the start.
        idleUntil(() -> "1".equals(loading.getText().toString()));
        tap(3);
        assertEquals(ServerFuncationFragment.class, shown());
        tap(4);
        assertEquals(MyPageFragment.class, shown());
        TextView name = menu.findViewById(R.id.txt_head_name);
        // The profile tab fills in the owner's name once the backend answers.
        idleUntil(() -> "李四".equals(name.getText().toString()));
        // Adds a second goods posting after the first tab has loaded, so tab 0 must load again on
        // return to show two rows.
        data.goods();
        tap(0);
        assertEquals(ForGoodsFragment.class, shown());
        idleUntil(() -> rows(R.id.list_pull_forgoods) == 2);
    }

    @Test
    public void comingBackFromPublishingATruckOpensThatTabEvenIfNeverVisited() {
        OldMineData.owner();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class);
        // setup completes launch on the default tab. newIntent then hands the state extra to the
        // already running activity.
        org.robolectric.android.controller.ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class, start).setup();
        menu = controller.get();
        controller.newIntent(new Intent(start).putExtra("state", "PublishTruckActivity"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The truck list tab was never opened before the intent, yet it becomes the only visible
        // fragment.
        assertEquals(PublishTruckListFragment.class, shown());
    }
}
