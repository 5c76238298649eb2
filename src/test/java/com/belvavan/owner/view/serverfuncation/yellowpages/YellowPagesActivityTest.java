/*
 * Tests the yellow-pages list opened from the service tab, its start-city filter, the refresh of
 * the owner's entry, and the paid pin to the top. All run against fake data that setUp seeds with
 * three cards and a wallet. Pinning crosses four screens: the list menu opens the top screen,
 * which starts order pay, which starts wallet pay. The test hands each result back, and the top
 * screen finishes only when the pay screen sends it a new intent. The last test covers two
 * refusals: all top places taken, and a wallet too short to pay.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.OldServicesData;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.walletpay.WalletPayActivity;
import com.belvavan.owner.view.forgoods.ProvinceActivity;
import com.belvavan.owner.view.mine.myorder.MyOrderPayActivity;
import com.belvavan.owner.view.serverfuncation.ServerFuncationFragment;
import com.belvavan.owner.view.serverfuncation.yellowpages.top.YellowTopActivity;
import com.belvavan.server.OldServices;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 物流资讯 (yellow pages): browsing and filtering the entries from the service tab, refreshing the
 * owner's own entry, and pinning it to the top paid from the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class YellowPagesActivityTest {
    /**
     * Goods-type ids the seeded cards are filed under; the owner's card shares WHOLE_TRUCK with
     * the first card.
     */
    private static final String WHOLE_TRUCK = "69741cbfab7a46538499bb66db8b07c3";
    private static final String LESS_THAN_TRUCK = "c3a37c7315434970bc6ac4418f4899ac";
    private OldServicesData data;
    private OldServices.Card own;

    @Before
    public void setUp() {
        data = new OldServicesData();
        data.card(data.account("").id, "顺达物流", "110101", WHOLE_TRUCK, "120100");
        data.card(data.account("").id, "冀通快运", "130102", LESS_THAN_TRUCK, "110100");
        // The owner's entry, which the menu acts on. Its fixed publish time lets the refresh test
        // see it change.
        own = data.card(data.ownerId, "本公司物流", "110105", WHOLE_TRUCK, "130100");
        own.publishTime = "2023-12-01 10:00:00";
        // A wallet of 100 with pay password 123456. balanceFen reads it in fen, so it starts at
        // 10000.
        data.wallet(100, "123456");
    }

    private static int rows(YellowPagesActivity screen) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.list_pull_yellow_pages)).getRefreshableView();
        // Counts entries on the wrapped adapter, which leaves out the header the pull-to-refresh
        // list adds.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static String firm(YellowPagesActivity screen, int row) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.list_pull_yellow_pages)).getRefreshableView();
        // Adds one to the row because position 0 of the header-wrapped adapter is the header.
        return ((TextView) list.getAdapter().getView(row + 1, null, list).findViewById(R.id.yellow_company_name)).getText().toString();
    }

    /** Opens the yellow pages from the service tab, as the tab bar shows it. */
    private YellowPagesActivity openFromServiceTab() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow attaches the fragment at once, so its yellow-pages entry can be clicked on the
        // next line.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new ServerFuncationFragment(host, null)).commitNow();
        click(host.findViewById(R.id.linear_yellow_pages));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(YellowPagesActivity.class.getName(), open.getComponent().getClassName());
        YellowPagesActivity screen = Robolectric.buildActivity(YellowPagesActivity.class, open).setup().get();
        // The menu acts on the state of the owner's entry, which the screen asks for beside the list.
        idleUntil(() -> rows(screen) == 3 && !"-1".equals(ReflectionHelpers.getField(screen, "state"))
                && !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    private static void menu(YellowPagesActivity screen, int item) {
        // The dots icon opens a menu dialog, and the item is looked up in that latest dialog.
        click(screen.findViewById(R.id.iv_dian));
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(item).performClick();
    }

    @Test
    public void browseFilterAndRefreshTheOwnEntry() {
        YellowPagesActivity screen = openFromServiceTab();
        click(screen.findViewById(R.id.linear_yellow_pages_start));
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProvinceActivity.class.getName(), picker.getComponent().getClassName());
        // The province picker answers with result code 111 and the city code 110100.
        OldServicesData.answer(screen, picker, 111, new Intent().putExtra("address", "北京市").putExtra("areaCode", "110100"));
        // The filter leaves two of the three cards, and the owner's entry, origin 110105, is
        // second.
        idleUntil(() -> rows(screen) == 2);
        assertEquals("北京市", ((TextView) screen.findViewById(R.id.txt_yellow_pages_start)).getText().toString());
        assertEquals("本公司物流", firm(screen, 1));

        String before = own.publishTime;
        menu(screen, R.id.ll_refresh);
        // Refreshing clears the start-city filter, so all three rows return with the refreshed
        // owner entry on top.
        idleUntil(() -> rows(screen) == 3);
        assertEquals("本公司物流", firm(screen, 0));
        assertNotEquals(before, own.publishTime);
        assertEquals("出发城市", ((TextView) screen.findViewById(R.id.txt_yellow_pages_start)).getText().toString());
    }

    @Test
    public void pinTheOwnEntryPaidFromTheWallet() {
        YellowPagesActivity screen = openFromServiceTab();
        menu(screen, R.id.ll_stick);
        Intent[] toTop = new Intent[1];
        // The top screen starts only after an asynchronous check, so the test polls until an
        // intent appears. It keeps the intent in a one-slot array the lambda can write.
        idleUntil(() -> (toTop[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(YellowTopActivity.class.getName(), toTop[0].getComponent().getClassName());
        // The controller is kept so the pay screen's later intent can be delivered to this same
        // top screen.
        ActivityController<YellowTopActivity> topController = Robolectric.buildActivity(YellowTopActivity.class, toTop[0]).setup();
        YellowTopActivity top = topController.get();
        ((EditText) top.findViewById(R.id.top_ac_et_days)).setText("5");
        // Five days show an amount of 10.
        assertEquals("10", ((TextView) top.findViewById(R.id.top_ac_tv_amount)).getText().toString());
        click(top.findViewById(R.id.yellow_top_btn_submit));

        Intent toPay = shadowOf(top).getNextStartedActivity();
        MyOrderPayActivity pay = Robolectric.buildActivity(MyOrderPayActivity.class, toPay).setup().get();
        assertEquals("置顶支付", ((TextView) pay.findViewById(R.id.txt_title)).getText().toString());
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(pay.findViewById(R.id.btn_myorderpay_queding));
        Intent[] toWallet = new Intent[1];
        idleUntil(() -> (toWallet[0] = shadowOf(pay).getNextStartedActivity()) != null);
        assertEquals(WalletPayActivity.class.getName(), toWallet[0].getComponent().getClassName());
        WalletPayActivity wallet = Robolectric.buildActivity(WalletPayActivity.class, toWallet[0]).setup().get();
        OldServicesData.typePayPassword(wallet, "123456");
        idleUntil(wallet::isFinishing);
        // The wallet screen's own result code is passed back as the pay screen's answer.
        OldServicesData.answer(pay, toWallet[0], shadowOf(wallet).getResultCode(), null);

        Intent[] back = new Intent[1];
        idleUntil(() -> (back[0] = shadowOf(pay).getNextStartedActivity()) != null);
        assertEquals(YellowTopActivity.class.getName(), back[0].getComponent().getClassName());
        // Paying 10 from a wallet of 100 leaves 9000 fen: 10000 minus 1000.
        assertEquals(9000, data.balanceFen());
        // Delivers the pay screen's intent to the waiting top screen, which then finishes and pins
        // the entry.
        topController.newIntent(back[0]);
        idleUntil(top::isFinishing);
        // Five days counting today end on today plus four.
        assertEquals(LocalDate.now().plusDays(4), own.topUntil);
    }

    @Test
    public void theTopIsRefusedWhenFullOrUnpaid() {
        for (int i = 0; i < OldServices.TOP_PLACES; i++) {
            // Fills every top place with another account's card pinned until tomorrow.
            data.card(data.account("").id, "物流" + i, "110101", WHOLE_TRUCK, "120100").topUntil = LocalDate.now().plusDays(1);
        }
        YellowPagesActivity screen = Robolectric.buildActivity(YellowPagesActivity.class).setup().get();
        idleUntil(() -> rows(screen) == 10 && !"-1".equals(ReflectionHelpers.getField(screen, "state")));
        menu(screen, R.id.ll_stick);
        // With all places taken, the menu only toasts 置顶位置已满 and starts no screen.
        idleUntil(() -> "置顶位置已满".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Removes the pinned cards so places are free again and only the payment can fail.
        data.services.cards.values().removeIf(c -> c.topUntil != null);
        // The wallet drops to 5, that is 500 fen, below the 10 due.
        data.wallet(5, "123456");
        MyOrderPayActivity pay = Robolectric.buildActivity(MyOrderPayActivity.class, new Intent()
                .putExtra("source", "yellowtop").putExtra("money", 10.0).putExtra("days", "5").putExtra("moneytv", "10")).setup().get();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(pay.findViewById(R.id.btn_myorderpay_queding));
        Intent[] toWallet = new Intent[1];
        idleUntil(() -> (toWallet[0] = shadowOf(pay).getNextStartedActivity()) != null);
        WalletPayActivity wallet = Robolectric.buildActivity(WalletPayActivity.class, toWallet[0]).setup().get();
        OldServicesData.typePayPassword(wallet, "123456");
        idleUntil(wallet::isFinishing);
        // Even with RESULT_OK handed back after the wallet showed 余额不足, the pay screen toasts
        // 置顶费用未支付. The entry stays unpinned, the balance stays at 500 fen and the pay screen stays
        // open.
        OldServicesData.answer(pay, toWallet[0], Activity.RESULT_OK, null);
        idleUntil(() -> "置顶费用未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("余额不足"));
        assertNull(own.topUntil);
        assertEquals(500, data.balanceFen());
        assertFalse(pay.isFinishing());
    }
}
