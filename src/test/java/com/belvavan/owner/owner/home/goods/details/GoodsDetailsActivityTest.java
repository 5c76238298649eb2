/*
 * Robolectric tests drive GoodsDetailsActivity against the in-process TestBackend store, then
 * check both the screen and the store's orders, grabs and refusals. setUp signs in one account
 * that owns a car, sets the static certification flag, and creates a goods entry published by a
 * second account, so the signed-in owner is always the one grabbing. open() starts the screen for
 * that entry with extra intent extras merged in, and waits until details arrive or the activity
 * finishes. Each test changes entry fields in the store before opening, clicks through the screen,
 * waits with TestBackend.idleUntil, and reads the results back from the store.
 */
package com.belvavan.owner.owner.home.goods.details;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.home.goods.GoodsFixtures;
import com.belvavan.owner.owner.home.mine.auth.AuthActivity;
import com.belvavan.owner.owner.home.order.OrderFixtures;
import com.belvavan.owner.owner.pay.CashierActivity;
import com.belvavan.owner.owner.view.ShareDialog;
import com.belvavan.server.Goods;
import com.belvavan.server.Orders;
import com.belvavan.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {
    private Store store;
    private Store.Account owner;
    private Goods.Car car;
    private Goods.Entry entry;

    @Before
    public void setUp() {
        // The tests change entry fields such as bidding and deposit directly on this store before
        // opening the screen, so the screen loads the changed values.
        store = TestBackend.get().store;
        owner = GoodsFixtures.signIn(GoodsFixtures.account("王师傅"));
        car = GoodsFixtures.car(owner);
        // The flag is static, so it outlives the test instance. Setting it to "1" lets grabs go
        // straight to the backend; onlyACertifiedOwnerMayGrab sets it back to "0" to reach the
        // certification prompt.
        AppConstants.authStatus = "1";
        entry = GoodsFixtures.goods(GoodsFixtures.account("张经理"));
    }

    @After
    public void tearDown() {
        // Resetting the static flag keeps a later test from starting with the value this one set.
        AppConstants.authStatus = "0";
    }

    private GoodsDetailsActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("goodsId", entry.cid).putExtras(extras);
        final GoodsDetailsActivity activity = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        // Two outcomes end the wait: details loaded, or the screen finishing because the goods
        // could not be loaded. Waiting on goodsDetails alone would never be satisfied in the
        // unknown-id case.
        TestBackend.idleUntil(() -> activity.goodsDetails != null || activity.isFinishing());
        return activity;
    }

    private Orders.Order orderOfTheGoods() {
        // Looks up the order through the id the backend writes onto the entry, so the result is
        // meaningful only after a grab or agreement has produced an order.
        return store.orders.byId.get(entry.orderid);
    }

    @Test
    public void anOwnerGrabsGoodsOfAFixedFreightAndGetsTheOrder() {
        GoodsDetailsActivity activity = open(new Intent().putExtra("flag", 0));
        assertEquals("金属、30吨", activity.typeTV.getText().toString());
        assertEquals("厢式、9.6米", activity.carNeedTV.getText().toString());
        assertEquals("整车", activity.transportTypeTV.getText().toString());
        // The fixed freight is shown with two decimals and a unit, while the order created below
        // keeps the raw "3000" in order.money.
        assertEquals("3000.00元", activity.freightTV.getText().toString());
        assertEquals("线上支付", activity.payTypeTV.getText().toString());
        assertEquals("已查看1次,0人抢单", activity.goods_details_tv_tongzhi.getText().toString());
        assertEquals(2, activity.contactSLV.getAdapter().getCount());
        // With a fixed freight the quote input stays hidden; the bidding test expects it to be
        // visible.
        assertEquals(View.GONE, activity.freightInputRL.getVisibility());

        OrderFixtures.click(activity.grabLL);
        // The popup only exists once the backend has answered the grab, so the test waits for it
        // before asserting that it is showing.
        TestBackend.idleUntil(() -> activity.grabSuccessPopup != null);
        assertTrue(activity.grabSuccessPopup.isShowing());
        // Tapping details in the popup finishes the screen with RESULT_OK and TO_CAR_SOURCE set to
        // true, which the next two assertions read back.
        activity.grabSuccessPopup.getView().findViewById(R.id.grab_secess_tv_details).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(GoodsDetailsActivity.TO_CAR_SOURCE, false));

        Orders.Order order = orderOfTheGoods();
        assertEquals(car.carid, order.carid);
        assertEquals(owner.id, order.ownerid);
        assertEquals(Orders.WAIT_LOAD_GOODS, order.state);
        assertEquals("3000", order.money);

        // Grabbed once, the goods show as such to the owner, and are gone for everyone else.
        GoodsDetailsActivity again = open(new Intent());
        // This open passes no flag. The grabbed goods show a grabbed label and a disabled grab row
        // instead of a second grab.
        assertEquals("已抢单", again.grabTV.getText().toString());
        assertFalse(again.grabLL.isEnabled());
    }

    @Test
    public void goodsBidForTakeTheOwnersPriceAndWaitForTheShipper() {
        // Setting bidding to "1" switches the screen to the owner-quote mode: the freight shows as
        // a bid and the input row appears.
        entry.bidding = "1";
        GoodsDetailsActivity activity = open(new Intent().putExtra("flag", 0));
        assertEquals("车主竞价", activity.freightTV.getText().toString());
        assertEquals(View.VISIBLE, activity.freightInputRL.getVisibility());
        OrderFixtures.click(activity.grabLL);
        // An empty quote and a quote of "0" are both rejected by toasts before any request goes
        // out, so no wait is needed between these steps.
        assertEquals("请您先输入报价", ShadowToast.getTextOfLatestToast());
        activity.freightInputET.setText("0");
        OrderFixtures.click(activity.grabLL);
        assertEquals("报价不能为0", ShadowToast.getTextOfLatestToast());

        activity.freightInputET.setText("2500");
        OrderFixtures.click(activity.grabLL);
        TestBackend.idleUntil(() -> activity.grabSuccessPopup != null);
        // A bid creates no order, so orderid stays empty. The bid is appended as the last grab,
        // with "2500" stored as "2500.00" and the state WAITING.
        assertEquals("", entry.orderid);
        Goods.Grab bid = store.goods.grabs.get(store.goods.grabs.size() - 1);
        assertEquals(car.carid, bid.carid);
        assertEquals("2500.00", bid.price);
        assertEquals(Goods.WAITING, bid.state);
    }

    @Test
    public void aDepositIsPaidAtTheCashierBeforeTheGrabGoesOut() {
        // The raw deposit 50000 is expected to show as 500.00 in the dialog and to reach the
        // cashier as 500.0, so the stored amount is a hundredfold the displayed one.
        entry.depositstatus = 2;
        entry.deposit = "50000";
        GoodsDetailsActivity activity = open(new Intent().putExtra("flag", 0));
        assertEquals(View.VISIBLE, activity.ortherTV.getVisibility());
        OrderFixtures.click(activity.ortherTV);
        assertEquals("承运本货源需交纳保证金500.00元，交纳后方可抢单。",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        OrderFixtures.click(activity.grabLL);
        // Confirming the deposit dialog starts CashierActivity instead of grabbing. unionparam
        // carries the goods id and type is "0", which the PayOrder below has to match.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_btn_confirm).performClick();
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(500.0, cashier.getDoubleExtra("money", 0), 0);
        assertEquals(entry.cid, cashier.getStringExtra("unionparam"));
        assertEquals("0", cashier.getStringExtra("type"));

        // Coming back without paying: the stand-in refuses a grab all the same. The details are
        // loaded again beside the grab.
        final Object shown = activity.goodsDetails;
        // Simulates the cashier returning OK. The screen loads its details again and tries the
        // grab, so the wait needs both the dialog closed and a new details object.
        shadowOf(activity).receiveResult(cashier, Activity.RESULT_OK, new Intent());
        TestBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && activity.goodsDetails != shown);
        assertEquals(null, activity.grabSuccessPopup);
        assertEquals("", entry.orderid);

        // A paid PayOrder for this owner, with type "0", the goods id as unionParam and 500.00
        // (the displayed deposit, not the raw 50000), is what lets the next grab through.
        Store.PayOrder paid = new Store.PayOrder();
        paid.orderNo = "p" + entry.cid;
        paid.ownerId = owner.id;
        paid.type = "0";
        paid.unionParam = entry.cid;
        paid.money = new BigDecimal("500.00");
        paid.paid = true;
        store.payOrders.put(paid.orderNo, paid);
        final Object reloaded = activity.goodsDetails;
        shadowOf(activity).receiveResult(cashier, Activity.RESULT_OK, new Intent());
        // Now the grab succeeds and the popup appears; the order is made for the owner's car.
        TestBackend.idleUntil(() -> activity.grabSuccessPopup != null && activity.goodsDetails != reloaded);
        assertEquals(car.carid, orderOfTheGoods().carid);
    }

    @Test
    public void onlyACertifiedOwnerMayGrab() {
        // While uncertified, the grab opens a confirm dialog whose confirm button leads to
        // AuthActivity rather than sending a grab.
        AppConstants.authStatus = "0";
        GoodsDetailsActivity activity = open(new Intent().putExtra("flag", 0));
        OrderFixtures.click(activity.grabLL);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_btn_confirm).performClick();
        assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The app may think so while the stand-in knows better.
        AppConstants.authStatus = "1";
        // The backend's auth record for the owner now disagrees with the app flag. The grab is
        // sent, the progress dialog closes, and no popup or order results.
        store.mine.auth(owner.id).state = "2";
        OrderFixtures.click(activity.grabLL);
        TestBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, activity.grabSuccessPopup);
        assertEquals("", entry.orderid);
    }

    @Test
    public void goodsOfferedAlongARouteAreTakenOrTurnedDown() {
        // A route for the car makes the goods an offer along it. flag 3 with carid shows the
        // agree/disagree row and hides the normal buttons.
        GoodsFixtures.route(car);
        GoodsDetailsActivity activity = open(new Intent().putExtra("flag", 3).putExtra("carid", car.carid));
        assertEquals(View.VISIBLE, activity.choiceLL.getVisibility());
        assertEquals(View.GONE, activity.btnsLL.getVisibility());
        OrderFixtures.click(activity.findViewById(R.id.goods_details_ll_disagree));
        TestBackend.idleUntil(activity::isFinishing);
        // The refusal is recorded in refused under the key "carid/cid".
        assertTrue(store.goods.refused.contains(car.carid + "/" + entry.cid));

        // The same goods can still be agreed to after being turned down, and agreeing produces the
        // order for the car.
        activity = open(new Intent().putExtra("flag", 3).putExtra("carid", car.carid));
        OrderFixtures.click(activity.findViewById(R.id.goods_details_ll_agree));
        TestBackend.idleUntil(activity::isFinishing);
        assertEquals("已同意承运，订单已生成", ShadowToast.getTextOfLatestToast());
        assertEquals(car.carid, orderOfTheGoods().carid);

        // Turned down earlier ("0"): no buttons.
        assertEquals(View.GONE, open(new Intent().putExtra("flag", 3).putExtra("agreetype", "0")).choiceLL.getVisibility());
    }

    @Test
    public void aGoodsEntryIsSharedByItsPage() {
        GoodsDetailsActivity activity = open(new Intent());
        // The right title icon starts the share asynchronously, so the test waits until a started
        // activity is pending.
        activity.findViewById(R.id.title_view_iv_right).performClick();
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDialog.class.getName(), share.getComponent().getClassName());
        // The share URL is the backend base URL plus "/share/goods/" plus the goods id. The title
        // joins the start and stop addresses with " - ", and the description carries the car need.
        assertEquals(TestBackend.get().url() + "/share/goods/" + entry.cid, share.getStringExtra("shareUrl"));
        assertEquals("北京市北京市朝阳区 - 河北省石家庄市长安区中山路2号", share.getStringExtra("shareUrlTile"));
        assertEquals("用车需求:厢式、9.6米", share.getStringExtra("shareUrlDes"));

        // Overriding goodsId with an unknown id makes the screen finish, which is the second exit
        // condition in open().
        assertTrue(open(new Intent().putExtra("goodsId", "no-such-goods")).isFinishing());
    }
}
