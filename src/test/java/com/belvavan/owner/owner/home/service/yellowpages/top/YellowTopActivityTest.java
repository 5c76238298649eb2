/*
 * Robolectric tests cover pinning the owner's yellow-page entry. One follows the whole path: list
 * menu, pin screen, protocol notice, cashier, wallet payment, and back to the list showing the pin
 * marker. The other drives the pin screen alone, checking the day count and that a pin is applied
 * only once a paid order exists. setUp signs in an owner with 100.00 in the wallet and a pay
 * password, then moves a fixture entry under that owner. The backend therefore serves the very
 * object held in mine, and its pinned state can be read from it directly.
 */
package com.belvavan.owner.owner.home.service.yellowpages.top;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.mine.wallet.WalletFixtures;
import com.belvavan.owner.owner.home.service.ServiceFixtures;
import com.belvavan.owner.owner.home.service.yellowpages.YellowPagesActivity;
import com.belvavan.owner.owner.pay.CashierActivity;
import com.belvavan.server.Services;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import static com.belvavan.owner.owner.home.service.ServiceFixtures.click;
import static com.belvavan.owner.owner.home.service.ServiceFixtures.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YellowTopActivityTest {
    private Store.Account owner;
    /**
     * The entry object the backend serves for the owner; changes the backend makes show up here.
     */
    private Services.YellowPage mine;

    @Before
    public void setUp() {
        TestBackend.get();
        ServiceFixtures.reset();
        owner = WalletFixtures.signedIn("100.00", WalletFixtures.PAY_PASSWORD);
        mine = ServiceFixtures.entry("我的物流", "北京市", "110100", "69741cbfab7a46538499bb66db8b07c3", "青岛市", "370200");
        TestBackend.get().store.yellowPages.remove(mine.ownerId);
        mine.ownerId = owner.id;
        TestBackend.get().store.yellowPages.put(owner.id, mine);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The state of the owner's entry as the list last heard it. */
    private static String status(YellowPagesActivity list) {
        try {
            // topStatus is private to the list screen, so it is read by reflection; a missing or
            // renamed field becomes an AssertionError and fails the test.
            java.lang.reflect.Field status = YellowPagesActivity.class.getDeclaredField("topStatus");
            status.setAccessible(true);
            return (String) status.get(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPublishedEntryIsPinnedForTheDaysPaidFromTheWallet() {
        final YellowPagesActivity list = Robolectric.buildActivity(YellowPagesActivity.class).setup().get();
        // Waits until the list is loaded and has recorded status "2" for the owner's entry before
        // the title menu is opened.
        TestBackend.idleUntil(() -> list.getListView().getRecyclerView().getRecyclerView().getAdapter() != null
                && "2".equals(status(list)));
        click(list.findViewById(R.id.yellow_pages_title).findViewById(R.id.iv_dian));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_stick));
        Intent topIntent = started(list, YellowTopActivity.class);

        YellowTopActivity top = Robolectric.buildActivity(YellowTopActivity.class, topIntent).setup().get();
        type(top, R.id.top_ac_et_days, "5");
        // Five days give an amount of 10, i.e. 2 per day; the same 10 is later taken from the
        // 100.00 balance.
        assertEquals("10", ((TextView) top.findViewById(R.id.top_ac_tv_amount)).getText().toString());
        click(top.findViewById(R.id.yellow_top_tv_notice));
        YellowPageNoticeActivity notice = Robolectric.buildActivity(YellowPageNoticeActivity.class,
                started(top, YellowPageNoticeActivity.class)).setup().get();
        // The notice screen shows a page bundled in the app's assets.
        assertEquals("file:///android_asset/topProtocal.html", shadowOf(notice.webView).getLastLoadedUrl());
        click(top.findViewById(R.id.yellow_top_btn_submit));
        Intent pay = started(top, CashierActivity.class);
        // The cashier is opened as payment type "4" for the amount shown on the pin screen.
        assertEquals("4", pay.getStringExtra("type"));
        assertEquals(10.0, pay.getDoubleExtra("money", 0), 0);

        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, pay).setup().get();
        click(cashier.findViewById(R.id.cashier_ac_btn_sure));
        WalletFixtures.enterPayPassword(WalletFixtures.PAY_PASSWORD);
        WalletFixtures.toast("支付成功");
        // The cashier's result is delivered with no data; the pin screen finishes on it, and its
        // own result then goes to the list.
        shadowOf(top).receiveResult(pay, shadowOf(cashier).getResultCode(), null);
        assertTrue(top.isFinishing());
        shadowOf(list).receiveResult(topIntent, shadowOf(top).getResultCode(), null);
        // The pin marker on the first row becomes visible only after the list reloads.
        TestBackend.idleUntil(() -> {
            View row = list.getListView().getRecyclerView().getRecyclerView().getChildAt(0);
            return row != null && row.findViewById(R.id.yellow_zhiding).getVisibility() == View.VISIBLE;
        });

        assertTrue(mine.pinned());
        // topUntil is compared against a window of 4 to 6 days from now, so the check tolerates
        // the time the test takes.
        assertTrue(mine.topUntil.isAfter(LocalDateTime.now().plusDays(4)) && mine.topUntil.isBefore(LocalDateTime.now().plusDays(6)));
        assertEquals(new BigDecimal("90.00"), WalletFixtures.wallet(owner).balance);
        // Bill operation type "8", the same type the cashier records when paying for a pin.
        assertEquals("8", WalletFixtures.wallet(owner).bills.get(0).operationType);
    }

    @Test
    public void daysAreRequiredAndAPinIsOnlySubmittedWhenPaid() {
        ActivityController<YellowTopActivity> controller = Robolectric.buildActivity(YellowTopActivity.class,
                new Intent().putExtra("flag", 1)).setup();
        YellowTopActivity top = controller.get();
        click(top.findViewById(R.id.yellow_top_btn_submit));
        assertEquals("请填写置顶天数", ServiceFixtures.toast());
        type(top, R.id.top_ac_et_days, "0");
        click(top.findViewById(R.id.yellow_top_btn_submit));
        assertEquals("置顶天数不能为0天", ServiceFixtures.toast());
        type(top, R.id.top_ac_et_days, "3");
        click(top.findViewById(R.id.yellow_top_btn_submit));
        // The cashier is started but never paid in this test.
        started(top, CashierActivity.class);

        // A new intent brings the screen back as if returning from the cashier; with no paid order
        // it toasts 置顶费用未支付 and leaves the entry unpinned.
        controller.newIntent(new Intent());
        TestBackend.idleUntil(() -> "置顶费用未支付".equals(ServiceFixtures.toast()));
        assertFalse(mine.pinned());
        // A paid type-"4" order for 6 (3 days at 2 a day) is put straight into the store; the next
        // return then pins the entry and finishes with RESULT_OK.
        Store.PayOrder paid = new Store.PayOrder();
        paid.orderNo = "T" + TestBackend.get().store.newId();
        paid.ownerId = owner.id;
        paid.type = "4";
        paid.money = new BigDecimal("6");
        paid.paid = true;
        TestBackend.get().store.payOrders.put(paid.orderNo, paid);
        controller.newIntent(new Intent());
        TestBackend.idleUntil(top::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(top).getResultCode());
        assertTrue(mine.pinned());
    }
}
