/*
 * Runs the wallet's presenters and models against backend data that OldMineData.owner() prepares.
 * Each test then checks two things: the view callbacks recorded by a Recorder-backed view, and the
 * wallet fields on the backend object. Replies arrive later through the main looper, so every
 * request is followed by idleUntil on the expected callback. The pay-password test must run in its
 * fixed order (state query, first set, refused second set, check, change) because each step
 * depends on the password the step before left stored.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belvavan.owner.OldMineData;
import com.belvavan.owner.Recorder;
import com.belvavan.owner.entity.TopUp;
import com.belvavan.owner.model.remote.mine.TopUpModel;
import com.belvavan.owner.view.mine.EnterPwdActivityAble;
import com.belvavan.owner.view.mine.MyWalletActivityAble;
import com.belvavan.owner.view.mine.PayPassWordActivityAble;
import com.belvavan.owner.view.mine.RememberPayPwdActivityAble;
import com.belvavan.owner.view.mine.SettingPayPassWordActivityAble;
import com.belvavan.server.OldMine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.math.BigDecimal;

import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The wallet's rules, through the presenters and models of its screens: the pay password, top-ups
 * that only a payment provider's confirmation credits, payments from the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest {
    /**
     * The wallet is the object the backend itself changes, so assertions read balance, bills and
     * payPassword straight from it after each request.
     */
    private OldMineData data;
    private OldMine.Wallet wallet;
    private Context app;
    private String id;

    @Before
    public void setUp() {
        data = OldMineData.owner();
        wallet = data.mine.wallet(data.owner.id);
        app = RuntimeEnvironment.getApplication();
        id = data.owner.id;
        // As the old screens' base does before their first request.
        x.Ext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void thePayPasswordIsSetOnceThenCheckedAndChangedWithTheOldOne() {
        Recorder state = new Recorder();
        PayPassWordPresenter safety = new PayPassWordPresenter(state.as(PayPassWordActivityAble.class));
        // With no password stored yet, the state query must take the branch that reports
        // setSetPayPwdAcc.
        safety.getPayPWDState(app, id);
        idleUntil(() -> state.told("setSetPayPwdAcc"));

        Recorder setting = new Recorder();
        SettingPayPassWordPresenter set = new SettingPayPassWordPresenter(setting.as(SettingPayPassWordActivityAble.class));
        // The first set succeeds and navigates on. The second, with another digest, is refused
        // with a toast, and the assertion below shows the stored value stays digest-1.
        set.postPayPwd(app, id, "digest-1");
        idleUntil(() -> setting.told("startIntent"));
        set.postPayPwd(app, id, "digest-2");
        idleUntil(() -> setting.told("showToast[已设置支付密码，请修改支付密码]"));
        assertEquals("digest-1", wallet.payPassword);
        // Once a password is stored, the same query takes the other branch and reports
        // setChangePayPwdAcc.
        safety.getPayPWDState(app, id);
        idleUntil(() -> state.told("setChangePayPwdAcc"));

        Recorder entering = new Recorder();
        EnterPwdPresenter enter = new EnterPwdPresenter(entering.as(EnterPwdActivityAble.class));
        // A wrong digest produces only a toast, while the stored digest then leads to startIntent.
        enter.judgePWD(app, id, "digest-x");
        idleUntil(() -> entering.told("showToast[密码错误]"));
        enter.judgePWD(app, id, "digest-1");
        idleUntil(() -> entering.told("startIntent"));

        Recorder changing = new Recorder();
        // A one-element array lets the sendJudge handler registered below reach a presenter that
        // is only built on the next line, because the view and presenter refer to each other.
        RememberPayPwdPresenter[] change = new RememberPayPwdPresenter[1];
        // When the presenter reports the old password accepted through sendJudge, the test does
        // what the screen would and requests the change from digest-1 to digest-3.
        changing.on("sendJudge", () -> change[0].changePayPWD(app, id, "digest-1", "digest-3"));
        change[0] = new RememberPayPwdPresenter(changing.as(RememberPayPwdActivityAble.class));
        // A wrong old password yields showOldJudge and no change. The right one triggers
        // sendJudge, then the change, then startIntent.
        change[0].judgeOldPayPWD(app, id, "digest-x");
        idleUntil(() -> changing.told("showOldJudge"));
        change[0].judgeOldPayPWD(app, id, "digest-1");
        idleUntil(() -> changing.told("startIntent"));
        assertEquals("digest-3", wallet.payPassword);
    }

    /**
     * Sends one top-up through the model and waits until its Handler, bound to the main looper
     * that idleUntil drives, stores the TopUp carried in Message.obj.
     */
    private TopUp topUp(String yuan) {
        TopUp[] reply = new TopUp[1];
        new TopUpModel().setTopUp(app, id, yuan, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                reply[0] = (TopUp) msg.obj;
            }
        });
        idleUntil(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void aTopUpIsCreditedOnlyWhenThePaymentProviderConfirmedIt() {
        // No provider confirmation exists yet, so the top-up is refused and the balance stays
        // zero.
        TopUp unpaid = topUp("100");
        assertEquals("未收到付款，充值失败", unpaid.getMessage());
        assertEquals(0, wallet.balance.signum());

        // Records a confirmed payment of 100 for this owner, and only after this does a top-up
        // credit.
        data.mine.providerPaid(id, "100");
        // Status 0 marks the credited top-up. The balance becomes 100.00 with scale two, and the
        // first bill carries moneySource 1.
        assertEquals("0", topUp("100").getStatus());
        assertEquals(new BigDecimal("100.00"), wallet.balance);
        assertEquals("1", wallet.bills.get(0).moneySource);
        // One confirmation is credited once.
        assertEquals("1", topUp("100").getStatus());
        assertEquals(new BigDecimal("100.00"), wallet.balance);
    }

    @Test
    public void paymentsComeOutOfTheBalance() {
        // Seeds the balance directly so the payment has funds to draw on.
        wallet.balance = new BigDecimal("100.00");
        Recorder walletScreen = new Recorder();
        MyWalletPresenter pay = new MyWalletPresenter(walletScreen.as(MyWalletActivityAble.class));
        // 10 yuan (in fen) for the car location service.
        pay.getBalance(app, id, "1000", "10", "0");
        // Recorded calls carry their arguments after the name, so success is matched on the
        // sendEntity prefix.
        idleUntil(() -> walletScreen.calls.stream().anyMatch(c -> c.startsWith("sendEntity")));
        // 1000 fen is 10 yuan, so 100.00 drops to 90.00, and the location service is paid until a
        // time still in the future.
        assertEquals(new BigDecimal("90.00"), wallet.balance);
        assertTrue(wallet.locationPaidUntil > System.currentTimeMillis());
        // 20000 fen is 200 yuan, more than the 90.00 left, so the request ends with the
        // insufficient-balance toast and a sendError call.
        pay.getBalance(app, id, "20000", "9", "0");
        idleUntil(() -> walletScreen.told("showToast[余额不足]"));
        assertTrue(walletScreen.told("sendError"));
    }
}
