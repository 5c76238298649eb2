/*
 * Tests the logistics directory screen under Robolectric against the test backend. With coarse
 * location granted, entries come from the located city. Without it, every entry is listed a page
 * at a time. Both the end-city filter and the goods-type filter narrow the list. The title bar's
 * menu acts on the owner's own entry, whose state the screen keeps in its private topStatus field,
 * read here by reflection. open waits until that state is known, and the list and rows helpers are
 * shared with the details test.
 */
package com.belvavan.owner.owner.home.service.yellowpages;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.service.ServiceFixtures;
import com.belvavan.server.Services;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDateTime;

import static com.belvavan.owner.owner.home.service.ServiceFixtures.click;
import static com.belvavan.owner.owner.home.service.ServiceFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YellowPagesActivityTest {
    /**
     * Type ids stored on fixture entries, used as they stand; the type filter and the detail
     * screen act on them.
     */
    private static final String ZHUANXIAN = "2fb6df11df354378acce500e9be5174c";
    private static final String ZHENGCHE = "69741cbfab7a46538499bb66db8b07c3";

    @Before
    public void setUp() {
        TestBackend.get();
        ServiceFixtures.reset();
        ServiceFixtures.signIn();
    }

    /** Opens the screen, once it heard the state of the owner's entry, on which its menu acts. */
    static YellowPagesActivity open() {
        YellowPagesActivity activity = Robolectric.buildActivity(YellowPagesActivity.class).setup().get();
        // topStatus holds "-1" until the backend answers, so waiting past it means menu actions
        // run against a known state.
        TestBackend.idleUntil(() -> !"-1".equals(status(activity)));
        return activity;
    }

    static RecyclerView list(YellowPagesActivity activity) {
        RecyclerView list = activity.yellowPagesListXrv.getRecyclerView().getRecyclerView();
        // Laying out the RecyclerView creates its view holders, so rows can be looked up by
        // position.
        ServiceFixtures.layOut(list);
        return list;
    }

    static int rows(YellowPagesActivity activity) {
        RecyclerView.Adapter adapter = activity.yellowPagesListXrv.getRecyclerView().getRecyclerView().getAdapter();
        // -1 means no adapter yet, so waiting for 0 rows still waits for the first load.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Test
    public void entriesFromTheLocatedCityAreListedPinnedFirstAndFilteredByEndCityAndGoodsType() {
        // With location granted, only the two entries from the located city are listed. The one
        // starting in another city and the one still under review are left out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Services.YellowPage toQingdao = ServiceFixtures.entry("顺达物流", "北京市", "110100", ZHENGCHE, "青岛市", "370200");
        Services.YellowPage pinned = ServiceFixtures.entry("京广专线", "东城区", "110101", ZHUANXIAN, "广州市", "440100");
        // topState "0" with a topUntil still ahead marks the entry as pinned, and it is listed
        // first even though it was published five days ago.
        pinned.topState = "0";
        pinned.topUntil = LocalDateTime.now().plusDays(3);
        pinned.published = LocalDateTime.now().minusDays(5);
        ServiceFixtures.entry("石家庄快运", "石家庄市", "130100", ZHENGCHE, "北京市", "110100");
        ServiceFixtures.entry("审核中物流", "北京市", "110100", ZHENGCHE, "青岛市", "370200").state = Services.REVIEWING;

        final YellowPagesActivity activity = open();
        TestBackend.idleUntil(() -> rows(activity) == 2);
        assertEquals("北京市东城区东长安街", text(activity.getWindow().getDecorView(), R.id.txt_yellow_pages_start));
        View first = list(activity).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("京广专线", text(first, R.id.yellow_company_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.yellow_zhiding).getVisibility());
        assertEquals("广州市", text(first, R.id.importantDestination));
        // Unpinned rows keep their pin badge INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, list(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.yellow_zhiding).getVisibility());

        click(activity.findViewById(R.id.linear_yellow_pages_stop));
        assertEquals(View.VISIBLE, activity.stopFilterView.getVisibility());
        // The end-city indices 15, 2, 0 pick 青岛市. That leaves the one entry bound there and shows
        // the list frame.
        ServiceFixtures.pickArea(activity.stopFilterView, 15, 2, 0);
        TestBackend.idleUntil(() -> rows(activity) == 1);
        assertEquals("青岛市", activity.txtYellowPagesStop.getText().toString());
        assertEquals(View.VISIBLE, activity.flList.getVisibility());
        assertEquals(toQingdao.firm, text(list(activity).findViewHolderForAdapterPosition(0).itemView, R.id.yellow_company_name));

        click(activity.findViewById(R.id.linear_yellow_pages_leixing));
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the type dialog matches neither remaining entry, so the list empties and the
        // no-data view shows.
        shadowOf(types).clickOnItem(1);
        TestBackend.idleUntil(() -> rows(activity) == 0);
        assertEquals(View.VISIBLE, activity.xrvLlNo.getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Opens the title bar's menu and picks the item. */
    static void menu(YellowPagesActivity activity, int item) {
        // The menu is a dialog opened from the title bar's dot icon, and its items are found by id
        // in the latest dialog.
        click(activity.findViewById(R.id.yellow_pages_title).findViewById(R.id.iv_dian));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(item));
    }

    @Test
    public void withoutLocationAllEntriesAreListedAPageAtATime() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        for (int i = 0; i < 12; i++) {
            ServiceFixtures.entry("物流" + i, "济南市", "370100", ZHENGCHE, "北京市", "110100");
        }
        final YellowPagesActivity activity = open();
        // The first load stops at 10 of the 12 entries, and onLoadMore fetches the remaining 2.
        TestBackend.idleUntil(() -> rows(activity) == 10);
        assertEquals("出发城市", activity.txtYellowPagesStart.getText().toString());
        // The title bar holds one copy of its layout, the one that shows what was set.
        android.view.ViewGroup bar = (android.view.ViewGroup) activity.findViewById(R.id.yellow_pages_title);
        assertEquals(1, bar.getChildCount());
        // With location denied, the start label keeps its default text and the bar's location
        // label shows the unknown-position text.
        assertEquals("未知位置", ((android.widget.TextView) bar.findViewById(R.id.txt_dingwei)).getText().toString());
        activity.yellowPagesListXrv.onLoadMore();
        TestBackend.idleUntil(() -> rows(activity) == 12);
    }

    @Test
    public void theMenuActsOnTheStateOfTheOwnersEntry() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        final YellowPagesActivity activity = open();
        // While the owner has no entry, both publish and pin open the editor.
        TestBackend.idleUntil(() -> rows(activity) == 0);
        menu(activity, R.id.ll_publish);
        assertEquals("com.belvavan.owner.owner.home.service.yellowpages.edit.YellowPageEditActivity",
                ServiceFixtures.started(activity, com.belvavan.owner.owner.home.service.yellowpages.edit.YellowPageEditActivity.class).getComponent().getClassName());
        menu(activity, R.id.ll_stick);
        ServiceFixtures.started(activity, com.belvavan.owner.owner.home.service.yellowpages.edit.YellowPageEditActivity.class);

        Services.YellowPage mine = ServiceFixtures.entry("我的物流", "北京市", "110100", ZHENGCHE, "青岛市", "370200");
        // The fixture stores entries by ownerId, so this one is re-keyed under the signed-in
        // user's id to make it the owner's own.
        TestBackend.get().store.yellowPages.remove(mine.ownerId);
        mine.ownerId = com.belvavan.owner.owner.utils.UserUtils.getUserId(activity);
        TestBackend.get().store.yellowPages.put(mine.ownerId, mine);
        mine.state = Services.REVIEWING;
        menu(activity, R.id.ll_publish);
        // The dialog appears only after a backend reply, so the test waits for its message view.
        TestBackend.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_tv_message) != null);
        assertEquals("您的信息正在审核中，请耐心等待", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.confirm_dialog_tv_message)).getText().toString());

        mine.state = Services.REJECTED;
        menu(activity, R.id.ll_publish);
        TestBackend.idleUntil(() -> "您的信息审核失败，请重新编辑和发布".equals(dialogMessage()));
        // A rejected entry gets the same dialog, and its confirm button opens the editor.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_btn_confirm));
        ServiceFixtures.started(activity, com.belvavan.owner.owner.home.service.yellowpages.edit.YellowPageEditActivity.class);

        mine.state = Services.PUBLISHED;
        // A fresh screen reads the published entry, and the test waits until it is listed and
        // topStatus reads "2".
        final YellowPagesActivity again = open();
        TestBackend.idleUntil(() -> rows(again) == 1 && "2".equals(status(again)));
        menu(again, R.id.ll_stick);
        // Pinning a published, unpinned entry opens the pin screen with flag 1. Once topState is
        // "0" and topUntil is ahead, the same item only toasts that the entry is already pinned.
        Intent top = ServiceFixtures.started(again, com.belvavan.owner.owner.home.service.yellowpages.top.YellowTopActivity.class);
        assertEquals(1, top.getIntExtra("flag", 0));
        mine.topState = "0";
        mine.topUntil = LocalDateTime.now().plusDays(1);
        menu(again, R.id.ll_stick);
        TestBackend.idleUntil(() -> "您的信息已经是置顶状态".equals(ServiceFixtures.toast()));

        ServiceFixtures.entry("别人的物流", "北京市", "110100", ZHENGCHE, "青岛市", "370200");
        // Refresh replaces the list's adapter, so the test waits for a new adapter instance rather
        // than a count. The type label returns to its default text.
        final RecyclerView.Adapter before = list(again).getAdapter();
        menu(again, R.id.ll_refresh);
        TestBackend.idleUntil(() -> list(again).getAdapter() != before);
        assertEquals(1, rows(again));
        assertEquals("我的物流", text(list(again).findViewHolderForAdapterPosition(0).itemView, R.id.yellow_company_name));
        assertEquals("货物类型", again.txtYellowPagesLeixing.getText().toString());

        menu(again, R.id.ll_service);
        // The service item dials the service line through a tel: URI.
        assertEquals("tel:4001234567", shadowOf(again).getNextStartedActivity().getData().toString());
    }

    /** The state of the owner's entry as the screen last heard it. */
    private static String status(YellowPagesActivity activity) {
        try {
            java.lang.reflect.Field status = YellowPagesActivity.class.getDeclaredField("topStatus");
            status.setAccessible(true);
            return (String) status.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String dialogMessage() {
        View message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_tv_message);
        // Returns null while the latest dialog has no message view, so idleUntil keeps waiting
        // instead of throwing.
        return message == null ? null : ((TextView) message).getText().toString();
    }
}
