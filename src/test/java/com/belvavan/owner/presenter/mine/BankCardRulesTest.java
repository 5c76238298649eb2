/*
 * Checks the bank card rules through three parts: the card lookup presenter, the model that binds
 * a card, and the card screen's presenter. All three run against the backend that OldMineData
 * builds for one owner. lookUp and bind wrap the asynchronous calls and block in idleUntil until
 * the screen or Handler answers. Binding is refused until the wallet has a pay password, the
 * holder's name is the owner's and the card's phone is in the verified set, and wallet.card is
 * checked to be null after each refused attempt. Once a card is bound, BankPresenter shows it and
 * the pay-password check reaches sendBank.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belvavan.owner.OldMineData;
import com.belvavan.owner.Recorder;
import com.belvavan.owner.entity.AvatarData;
import com.belvavan.owner.model.remote.mine.EnterNoteModel;
import com.belvavan.owner.view.mine.BankActivityAble;
import com.belvavan.owner.view.mine.EnterBankActivityAble;
import com.belvavan.owner.view.mine.EnterNoteActivityAble;
import com.belvavan.server.OldMine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The bank card's rules: the card lookup service names the bank, a card is bound only to an
 * owner with a pay password, in the owner's own name, once the code sent to its phone was checked,
 * and the card screen shows it masked.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardRulesTest {
    /**
     * A card number the lookup service knows; every bind below uses it.
     */
    private static final String ICBC = "6222021234567890123";
    private OldMineData data;
    private OldMine.Wallet wallet;
    private Context app;

    /**
     * The wallet is fetched once, and the tests then read and set its fields directly, such as
     * payPassword and card.
     */
    @Before
    public void setUp() {
        data = OldMineData.owner();
        wallet = data.mine.wallet(data.owner.id);
        app = RuntimeEnvironment.getApplication();
        // As the old screens' base does before their first request.
        x.Ext.init(RuntimeEnvironment.getApplication());
    }

    /**
     * A dynamic proxy implements the screen: it keeps the argument of sendAvatar and returns null
     * for every call. The helper returns the first AvatarData received.
     */
    private AvatarData lookUp(String card) {
        AvatarData[] found = new AvatarData[1];
        EnterBankActivityAble screen = (EnterBankActivityAble) java.lang.reflect.Proxy.newProxyInstance(
                EnterBankActivityAble.class.getClassLoader(), new Class<?>[]{EnterBankActivityAble.class}, (p, m, a) -> {
                    if (m.getName().equals("sendAvatar")) {
                        found[0] = (AvatarData) a[0];
                    }
                    return null;
                });
        new EnterBankPresenter(screen).sendAvadter(app, card);
        idleUntil(() -> found[0] != null);
        return found[0];
    }

    /**
     * Calls the model directly with fixed card details and the given holder name, then waits until
     * its Handler gets any message. Whether the bind succeeded is judged afterwards from
     * wallet.card.
     */
    private void bind(String name) {
        boolean[] answered = new boolean[1];
        new EnterNoteModel().setBankCard(app, data.owner.id, "工商银行", "借记卡", ICBC, "110101199001011234", "13800001111", name,
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(android.os.Message msg) {
                        answered[0] = true;
                    }
                });
        idleUntil(() -> answered[0]);
    }

    @Test
    public void theLookupNamesTheBankOfAKnownCard() {
        AvatarData icbc = lookUp(ICBC);
        // The reason string must match exactly, spelling included.
        assertEquals("Succes", icbc.getReason());
        assertEquals("工商银行", icbc.getResult().getBankname());
        // An unknown number gets the error reason rather than a bank name.
        assertEquals("银行卡号有误", lookUp("9999991234567890").getReason());
    }

    @Test
    public void aCardIsBoundInTheOwnersNameAfterThePayPasswordAndThePhonesCode() {
        // Refused, because no pay password is set yet.
        bind("李四");
        assertNull(wallet.card);
        wallet.payPassword = "digest-1";
        // The pay password is now set, but a name other than the owner's is still refused.
        bind("王五");
        assertNull(wallet.card);
        // The name and pay password are right, but the card's phone has not been verified.
        bind("李四");
        assertNull(wallet.card);
        // The SMS code sent to the card's phone was checked (verifyNote), as the code screen does.
        data.goodsData.backend.store.oldAccounts.verifiedPhones.add("13800001111");
        bind("李四");
        assertEquals(ICBC, wallet.card.cardNum);

        // Recorder logs each screen call as a string, which the waits below match by prefix or by
        // exact text.
        Recorder screen = new Recorder();
        BankPresenter bank = new BankPresenter(screen.as(BankActivityAble.class));
        bank.getBank(app, data.owner.id);
        idleUntil(() -> screen.calls.stream().anyMatch(c -> c.startsWith("showBankCard")));
        // judgePayPass runs once the card is shown. A sendBank call means it passed, and no
        // showWuKa call may appear.
        bank.judgePayPass(app, data.owner.id);
        idleUntil(() -> screen.told("sendBank"));
        assertTrue(screen.calls.stream().noneMatch(c -> c.startsWith("showWuKa")));
    }

    @Test
    public void aCardTheServerRefusesIsNotReportedAsBound() {
        // No pay password is set here, so the server refuses the request the presenter sends.
        Recorder screen = new Recorder();
        new EnterNotePresenter(app, screen.as(EnterNoteActivityAble.class)).setBankCar(
                app, data.owner.id, "工商银行", "借记卡", ICBC, "110101199001011234", "13800001111", "李四");
        idleUntil(() -> screen.told("hideLoadingCircle"));
        assertTrue(screen.told("showToast[请先设置支付密码]"));
        // With the refusal, the screen gets the server's message as a toast and never gets
        // startDialog.
        assertFalse(screen.told("startDialog"));
    }
}
