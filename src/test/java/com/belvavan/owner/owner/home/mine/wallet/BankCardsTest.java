/*
 * Robolectric tests for the wallet's bank-card screens, run against the test backend's Store. They
 * cover adding a card through three screens and a bank picker, the checks that reject a card, and
 * unbinding a card behind the pay password. Each test signs in a new owner and opens screens one
 * at a time. Results pass between screens only by hand through receiveResult. Each outcome is
 * checked both on screen and in the owner's wallet in the Store.
 */
package com.belvavan.owner.owner.home.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.home.mine.wallet.bank.BankActivity;
import com.belvavan.owner.owner.home.mine.wallet.bank.UnbindBankActivity;
import com.belvavan.owner.owner.home.mine.wallet.bank.addbank.AddBankActivity;
import com.belvavan.owner.owner.home.mine.wallet.bank.addbank.AddBankSencendActivity;
import com.belvavan.owner.owner.home.mine.wallet.bank.addbank.AddBankendActivity;
import com.belvavan.owner.owner.home.mine.wallet.bank.openbank.OpenBankActivity;
import com.belvavan.owner.owner.home.mine.wallet.bank.openbank.OpenBankListActivity;
import com.belvavan.owner.owner.pay.ClauseActivity;
import com.belvavan.owner.owner.view.XRecyclerView;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.belvavan.owner.owner.home.mine.wallet.WalletFixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankCardsTest {

    /**
     * Unwraps the custom XRecyclerView two levels down to the plain RecyclerView inside, which row
     * can then scroll and read.
     */
    private static RecyclerView list(Activity screen, int id) {
        return ((XRecyclerView) screen.findViewById(id)).getRecyclerView().getRecyclerView();
    }

    @Test
    public void aCardIsAddedInThreeStepsAfterItsBanksPhoneIsVerified() {
        // The owner starts with a zero balance and the shared pay password, and signedIn saves its
        // id, token and phone in the app so screens call the backend as this owner.
        Store.Account owner = signedIn("0", PAY_PASSWORD);
        AppConstants.realName = owner.name;
        AddBankActivity first = open(AddBankActivity.class, new Intent().putExtra("name", owner.name).putExtra("walletid", wallet(owner).id));
        assertEquals("张三", text(first, R.id.tv_addbank_persion_name));
        type(first, R.id.et_addbank_persionid, "11010119900101123X");
        type(first, R.id.et_addbank_num, "6222021234567890");
        click(first, R.id.add_bank_next);

        // started drops launches of any other screen until OpenBankActivity's appears, so the
        // second step opens with exactly the intent the first step sent.
        OpenBankActivity second = open(OpenBankActivity.class, started(first, OpenBankActivity.class));
        click(second, R.id.tv_openbank);
        Intent pickBank = shadowOf(second).getNextStartedActivityForResult().intent;
        OpenBankListActivity banks = open(OpenBankListActivity.class, pickBank);
        // Row 6 is ticked, and the bank name asserted once the result comes back is the one this
        // row is expected to hold.
        click(row((RecyclerView) banks.findViewById(R.id.openbanklist_recycle), 6).findViewById(R.id.openbanklist_item_check));
        click(banks, R.id.openbanklistnext);
        // The picker's finishing result is delivered to the second screen by hand, because
        // Robolectric does not route results between activities.
        shadowOf(second).receiveResult(pickBank, Activity.RESULT_OK, finishedOk(banks));
        assertEquals("工商银行", text(second, R.id.tv_openbank));
        click(second, R.id.et_openbankaddress);
        Intent pickArea = shadowOf(second).getNextStartedActivityForResult().intent;
        // The area picker is never opened. A RESULT_OK with province and city ids and names is fed
        // back directly, and the stored card address later joins the two names.
        shadowOf(second).receiveResult(pickArea, Activity.RESULT_OK, new Intent().putExtra("provinceId", "110000")
                .putExtra("cityId", "110100").putExtra("provinceName", "北京市").putExtra("cityName", "市辖区"));
        type(second, R.id.et_openbankname, "北京分行营业部");
        click(second, R.id.openbanknext);

        AddBankSencendActivity third = open(AddBankSencendActivity.class, started(second, AddBankSencendActivity.class));
        type(third, R.id.et_add_bank_sencend_phone, "13912345678");
        click(third, R.id.get_add_bank_sencend_phonecode);
        // The code was sent once its countdown runs.
        TestBackend.idleUntil(() -> !third.findViewById(R.id.get_add_bank_sencend_phonecode).isEnabled());
        // Reads the code the Store last sent to this phone, so this step passes only if the SMS
        // request reached the backend.
        type(third, R.id.et_add_bank_sencend_phonecode, store().lastSmsCode("13912345678"));
        click(third, R.id.add_bank_sencend_next);
        // The wallet asserts below run only after the end screen has started.
        Intent done = started(third, AddBankendActivity.class);

        Store.BankCard card = wallet(owner).cards.get(0);
        assertEquals("6222021234567890", card.cardnum);
        assertEquals("工商银行", card.bankname);
        // The province and city names from the area result are joined with no separator.
        assertEquals("北京市市辖区", card.bankaddress);
        assertEquals("北京分行营业部", card.branchname);
        assertEquals("13912345678", card.phone);
        // The last step closes itself after three seconds.
        AddBankendActivity end = open(AddBankendActivity.class, done);
        // Advances the main looper by three seconds so the end screen's delayed close runs, then
        // finishedOk checks that it ended with RESULT_OK.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        finishedOk(end);
    }

    @Test
    public void aCardMustBeTheOwnersWellFormedAndItsPhoneVerifiedByTheRightCode() {
        Store.Account owner = signedIn("0", PAY_PASSWORD);
        // No name extra is passed this time, so the holder name is typed in to test the owner
        // check.
        AddBankActivity first = open(AddBankActivity.class, new Intent().putExtra("walletid", wallet(owner).id));
        // A name other than the owner's is refused with the toast asking for the holder's own
        // card.
        type(first, R.id.tv_addbank_persion_name, "李四");
        type(first, R.id.et_addbank_persionid, "11010119900101123X");
        type(first, R.id.et_addbank_num, "6222021234567890");
        click(first, R.id.add_bank_next);
        toast("请绑定持卡人本人的银行卡");
        type(first, R.id.tv_addbank_persion_name, "张三");
        // Ten characters instead of the eighteen used above, so the ID format check fails.
        type(first, R.id.et_addbank_persionid, "1101011990");
        click(first, R.id.add_bank_next);
        toast("身份证号格式不正确");

        OpenBankActivity second = open(OpenBankActivity.class, new Intent());
        click(second, R.id.openbanknext);
        // Read right after the click without any waiting, so this toast must appear during the
        // click and its looper turn.
        assertEquals("请选择开户银行", ShadowToast.getTextOfLatestToast());

        // The third step is opened directly with the extras the earlier steps would pass, so its
        // checks run without going through those steps.
        AddBankSencendActivity third = open(AddBankSencendActivity.class, new Intent().putExtra("walletid", wallet(owner).id)
                .putExtra("name", "张三").putExtra("idNumber", "11010119900101123X").putExtra("cardNum", "6222021234567890")
                .putExtra("bankCardName", "工商银行").putExtra("bankAddress", "北京市").putExtra("bankName", "北京分行"));
        type(third, R.id.et_add_bank_sencend_phone, "13912345679");
        click(third, R.id.get_add_bank_sencend_phonecode);
        // The code was sent once its countdown runs.
        TestBackend.idleUntil(() -> !third.findViewById(R.id.get_add_bank_sencend_phonecode).isEnabled());
        // Picks a code that differs from the one sent: if the sent code is 000000 it types 111111,
        // otherwise 000000.
        type(third, R.id.et_add_bank_sencend_phonecode, "000000".equals(store().lastSmsCode("13912345679")) ? "111111" : "000000");
        click(third, R.id.add_bank_sencend_next);
        toast("验证码错误");
        assertTrue(wallet(owner).cards.isEmpty());

        // The agreement the last step points to.
        click(third, R.id.tv_xieyi);
        ClauseActivity clause = open(ClauseActivity.class, started(third, ClauseActivity.class));
        assertEquals("支付协议", ((TitleView) clause.findViewById(R.id.clause_title)).getTitle());
        // The agreement page loads into the WebView from the app's bundled assets.
        assertEquals("file:///android_asset/PaymentProtocal.html", shadowOf((WebView) clause.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aBoundCardIsListedAndUnboundAfterThePayPassword() {
        Store.Account owner = signedIn("0", PAY_PASSWORD);
        card(owner, "6222021234567890");
        BankActivity bank = open(BankActivity.class, new Intent().putExtra("name", "张三").putExtra("walletid", wallet(owner).id));
        click(row(list(bank, R.id.bank_list), 0).findViewById(R.id.re_bank));

        // The unbind screen is launched for a result, so its intent is kept for returning that
        // result to the list later.
        Intent unbind = shadowOf(bank).getNextStartedActivityForResult().intent;
        UnbindBankActivity card = open(UnbindBankActivity.class, unbind);
        assertEquals("中国工商银行", text(card, R.id.tv_bank_name));
        // Of the 16-digit number 6222021234567890, only the last four digits, 7890, are shown,
        // after three masked groups.
        assertEquals("**** **** **** 7890", text(card, R.id.tv_bank_num));
        click(card, R.id.tv_unbind);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog2_confirm));
        // enterPayPassword maps 0 to keypad position 10 and every other digit d to d minus 1, so
        // 135790 taps positions 0, 2, 4, 6, 8 and 10.
        enterPayPassword(PAY_PASSWORD);
        toast("解绑成功");
        finishedOk(card);
        assertTrue(wallet(owner).cards.isEmpty());

        // Returning RESULT_OK to the list makes it load again, and with no card left it shows its
        // empty view.
        shadowOf(bank).receiveResult(unbind, Activity.RESULT_OK, new Intent());
        TestBackend.idleUntil(() -> bank.findViewById(R.id.rel_bank_wuka).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aWrongPayPasswordUnbindsNothing() {
        Store.Account owner = signedIn("0", PAY_PASSWORD);
        Store.BankCard bound = card(owner, "6288001234567890123");
        UnbindBankActivity card = open(UnbindBankActivity.class, new Intent().putExtra("datebean", new com.google.gson.Gson()
                .fromJson("{\"id\":\"" + bound.id + "\",\"cardnum\":\"6288001234567890123\"}",
                        com.belvavan.owner.owner.entity.BankResult.ResultBean.class)));
        assertEquals("通用卡", text(card, R.id.tv_bank_name));
        click(card, R.id.tv_unbind);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog2_confirm));
        enterPayPassword("246800");
        toast("支付密码错误");
        assertEquals(1, wallet(owner).cards.size());
    }
}
