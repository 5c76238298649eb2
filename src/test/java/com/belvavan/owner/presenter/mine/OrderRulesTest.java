/*
 * Exercises order handling for one owner built by OldMineData. Requests go through the same
 * presenters and models the screens use, and the backend's records are then read directly. Two
 * helpers carry most requests. list fetches one page of MyOrder for a state code through a proxy
 * screen, and revoke asks MyOrderDetailPresenter to withdraw and returns the Recorder once
 * hideLoadingCircle arrives. The tests cover listing and the menu counts, revocation by either
 * side, reassigning an order to another car and driver, and the driver's loading and delivery
 * confirmations through VerificationActivityModel.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belvavan.owner.OldMineData;
import com.belvavan.owner.Recorder;
import com.belvavan.owner.entity.MyOrder;
import com.belvavan.owner.entity.VerificationInfo;
import com.belvavan.owner.model.recruitment.VerificationActivityModel;
import com.belvavan.owner.presenter.MenuPresenter;
import com.belvavan.owner.view.MenuActivityAble;
import com.belvavan.owner.view.mine.MessageCenterDetailActivityAble;
import com.belvavan.owner.view.mine.MyOrderActivityAble;
import com.belvavan.owner.view.mine.MyOrderDetailActivityAble;
import com.belvavan.owner.view.mine.ToSendActivityAble;
import com.belvavan.server.OldGoods;
import com.belvavan.server.OldMine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules of the owner's orders, through the presenters and models of their screens: the tabs
 * and counts, revocations asked by either side, a change of car and the driver's loading and
 * delivery.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    private OldMineData data;
    private Context app;
    /**
     * The owner's id is sent with each request below.
     */
    private String id;

    @Before
    public void setUp() {
        data = OldMineData.owner();
        app = RuntimeEnvironment.getApplication();
        id = data.owner.id;
        // As the old screens' base does before their first request.
        x.Ext.init(RuntimeEnvironment.getApplication());
    }

    /**
     * A proxy screen keeps the MyOrder passed to sendEntity, and the helper waits until it
     * arrives. As the assertions use it, state "1" lists open offers, "9" orders waiting for
     * loading and "5" revoked ones. The three trailing arguments stay fixed.
     */
    private MyOrder list(String state) {
        MyOrder[] page = new MyOrder[1];
        MyOrderActivityAble able = (MyOrderActivityAble) java.lang.reflect.Proxy.newProxyInstance(
                MyOrderActivityAble.class.getClassLoader(), new Class<?>[]{MyOrderActivityAble.class}, (p, m, a) -> {
                    if (m.getName().equals("sendEntity")) {
                        page[0] = (MyOrder) a[0];
                    }
                    return null;
                });
        new MyOrderPresenter(able).getBillDetail(app, id, state, "1", "5", "1");
        idleUntil(() -> page[0] != null);
        return page[0];
    }

    /**
     * Each revocation in these tests ends with hideLoadingCircle. By the time that call is seen,
     * the outcome call such as finishOrderDetail or a toast is already recorded.
     */
    private Recorder revoke(String publishId, String state, String goodsId, String reason) {
        Recorder detail = new Recorder();
        new MyOrderDetailPresenter(detail.as(MyOrderDetailActivityAble.class))
                .getRevoce(app, id, publishId, state, goodsId, reason);
        idleUntil(() -> detail.told("hideLoadingCircle"));
        return detail;
    }

    @Test
    public void ordersAreListedByStateAndCounted() {
        OldGoods.Goods waiting = data.goods();
        data.offer(waiting);
        OldMine.Order loading = data.order(OldMine.LOADING);
        data.order(OldMine.TRANSPORTING);
        // Only the offer is in state "1"; the two orders do not appear there.
        assertEquals(1, list("1").getResult().size());
        assertEquals(waiting.id, list("1").getResult().get(0).getGoodid());
        assertEquals(loading.id, list("9").getResult().get(0).getId());
        // The expected plate is the prefix followed by 10000 + 1, that is 10001.
        assertEquals("京A" + (10000 + 1), list("9").getResult().get(0).getLicenseplate());

        Recorder menu = new Recorder();
        new MenuPresenter(menu.as(MenuActivityAble.class)).getCoast(app, id);
        idleUntil(() -> !menu.calls.isEmpty());
        // The menu's counts arrive as a single sendCoast call with nine values. Three of them are
        // 1 after one offer and two orders were created.
        assertEquals("sendCoast[1, 1, 1, 0, 0, 0, 0, 0, 0]", menu.calls.get(0));
    }

    @Test
    public void theOwnerWithdrawsAnOfferAtOnceButAsksTheShipperToRevokeAnOrder() {
        OldGoods.Goods g = data.goods();
        OldGoods.Truck offered = data.offer(g);
        // An offer in state "1" is withdrawn at once. Its truck goes to HISTORY, and the revoked
        // list shows REVOKE_DONE.
        assertTrue(revoke(offered.id, "1", g.id, "").told("finishOrderDetail"));
        assertEquals(OldGoods.HISTORY, offered.state);
        assertEquals(OldMine.REVOKE_DONE, list("5").getResult().get(0).getCzstate());

        OldMine.Order order = data.order(OldMine.LOADING);
        // An order waiting for loading only raises a request. Its state becomes REVOKED while
        // revoke stays REVOKE_ASKED until the shipper answers.
        assertTrue(revoke(order.id, "9", order.goodsId, "车辆故障").told("finishOrderDetail"));
        assertEquals(OldMine.REVOKED, order.state);
        assertEquals(OldMine.REVOKE_ASKED, order.revoke);
        // The shipper refuses: the order goes on waiting for loading.
        data.mine.shipperAnswers(order.id, false);
        // After the shipper refuses, the state returns to LOADING and revoke records the refusal.
        assertEquals(OldMine.LOADING, order.state);
        assertEquals(OldMine.REVOKE_REFUSED, order.revoke);

        OldMine.Order moving = data.order(OldMine.TRANSPORTING);
        // An order in transport cannot be revoked, and its state stays TRANSPORTING.
        assertTrue(revoke(moving.id, "2", moving.goodsId, "不想拉了").told("showToast[订单已装货，不能撤销]"));
        assertEquals(OldMine.TRANSPORTING, moving.state);
    }

    @Test
    public void theOwnerAnswersTheShippersRequestToRevokeOnce() {
        OldMine.Order order = data.order(OldMine.LOADING);
        // The shipper's request returns the message whose revokeid the owner answers below.
        OldMine.Message asked = data.mine.shipperRevokes(order.id, "货物取消");
        assertEquals(OldMine.REVOKE_ASKED_BY_SHIPPER, order.revoke);

        Recorder answer = new Recorder();
        MessageCenterDetailPresenter presenter = new MessageCenterDetailPresenter(answer.as(MessageCenterDetailActivityAble.class));
        // Answer "1" accepts the request. The revoke completes, the message state becomes "2", and
        // the goods reopen on the market.
        presenter.setMessageDetail(app, order.id, "1", asked.revokeid);
        idleUntil(() -> answer.told("startIntent"));
        assertEquals(OldMine.REVOKE_DONE, order.revoke);
        assertEquals("2", asked.state);
        assertTrue(data.market().goods.get(order.goodsId).open);

        // A second answer on the same revokeid is refused because the request was already handled.
        // The screen then gets startErrorIntent and a toast.
        presenter.setMessageDetail(app, order.id, "2", asked.revokeid);
        idleUntil(() -> answer.told("startErrorIntent"));
        assertTrue(answer.told("showToast[该撤单申请已处理]"));
    }

    @Test
    public void anOrderChangesToAFreeCarOfTheOwner() {
        OldMine.Order order = data.order(OldMine.LOADING);
        OldMine.Order other = data.order(OldMine.TRANSPORTING);
        OldGoods.Driver driver = data.goodsData.driver("钱师傅", "13922223333");
        // The other order's car is in transport, so reassigning this order to it must be refused.
        String busyCar = data.truck(other).carId;
        Recorder screen = new Recorder();
        ToSendPresenter toSend = new ToSendPresenter(screen.as(ToSendActivityAble.class));
        toSend.sendGaiPai(app, order.id, busyCar, driver.id, "9");
        idleUntil(() -> screen.told("showToast[该车辆正在运输中]"));

        OldGoods.Car free = data.goodsData.car("京C88888");
        // A new car with no order is accepted, and the order's truck takes its plate and the
        // chosen driver.
        toSend.sendGaiPai(app, order.id, free.id, driver.id, "9");
        idleUntil(() -> screen.told("startIntent"));
        assertEquals("京C88888", data.truck(order).licenseplate);
        assertEquals(driver.id, data.truck(order).driverId);
        // The reassignment yields the message at index 0, with operationType "5" and the new
        // driver written as name/phone.
        OldMine.Message told = data.mine.messages.get(0);
        assertEquals("5", told.operationType);
        assertEquals("钱师傅/13922223333", told.newdriver);
    }

    /**
     * Calls the model directly and waits for its Handler message, whose obj is the
     * VerificationInfo reply. State "9" confirms loading together with a mileage, and "2" confirms
     * delivery.
     */
    private VerificationInfo confirm(String goodsId, String state, String mileage) {
        VerificationInfo[] reply = new VerificationInfo[1];
        new VerificationActivityModel().getGoodsid(app, goodsId, state, mileage, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                reply[0] = (VerificationInfo) msg.obj;
            }
        });
        idleUntil(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void theDriverConfirmsLoadingThenDelivery() {
        OldMine.Order order = data.order(OldMine.LOADING);
        // Confirming loading moves the order to TRANSPORTING and stores the mileage sent, "270".
        assertEquals("确认装货成功", confirm(order.goodsId, "9", "270").getMessage());
        assertEquals(OldMine.TRANSPORTING, order.state);
        assertEquals("270", order.mileage);
        // A second confirmation of the same step finds the order moved on.
        assertEquals("订单状态已变化，请刷新", confirm(order.goodsId, "9", "270").getMessage());
        // Delivery is accepted from TRANSPORTING and leaves the order RECEIVED.
        assertEquals("确认送达成功", confirm(order.goodsId, "2", "0").getMessage());
        assertEquals(OldMine.RECEIVED, order.state);
    }
}
