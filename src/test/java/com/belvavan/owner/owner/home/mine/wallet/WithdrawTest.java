/*
 * Drives the withdraw-cash screen against TestBackend and checks the wallet left in its store. The
 * first test picks the second of two cards from the card list and withdraws 200 through the fee
 * dialog and the pay password. It then checks the balance and the bills written. The second test
 * shows that an amount above the balance is stopped on the screen, and that a withdraw-all is
 * refused by the server with nothing taken. Each test sets AppConstants.walletId before opening
 * the screen, and waits with TestBackend.idleUntil wherever a request answers later.
 */
package com.belvavan.owner.owner.home.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.entity.BankResult;
import com.belvavan.owner.owner.home.mine.wallet.withdrawcash.WithDrawCashActivity;
import com.belvavan.owner.owner.home.mine.wallet.withdrawcash.banklist.BankListActivity;
import com.belvavan.owner.owner.view.XRecyclerView;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static com.belvavan.owner.owner.home.mine.wallet.WalletFixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Test
    public void cashIsWithdrawnToTheCardPickedLessItsFee() {
        Store.Account owner = signedIn("500.00", PAY_PASSWORD);
        card(owner, "6222021234567890");
        card(owner, "6228481234567890");
        AppConstants.walletId = wallet(owner).id;
        WithDrawCashActivity withdraw = open(WithDrawCashActivity.class, new Intent()
                .putExtra("walletid", wallet(owner).id).putExtra("walletmoney", "500.00").putExtra("name", "张三"));
        // Both cards end in 7890, so the tail alone cannot show which card is selected; the bank
        // name on the next line shows it is the first card added.
        TestBackend.idleUntil(() -> text(withdraw, R.id.bank_num).equals("尾号7890"));
        assertEquals("中国工商银行", text(withdraw, R.id.bank_name));

        click(withdraw, R.id.re_with_draw_bank_list);
        // The picker is started for a result. The test builds the card list from that same intent
        // and hands the list's result back by hand below.
        Intent pick = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        BankListActivity cards = open(BankListActivity.class, pick);
        // Two getRecyclerView calls reach the RecyclerView inside the XRecyclerView.
        RecyclerView list = ((XRecyclerView) cards.findViewById(R.id.bank_list)).getRecyclerView().getRecyclerView();
        // The card the withdraw screen has selected is the one ticked when the list opens.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_check).getVisibility());
        click(row(list, 1).findViewById(R.id.re_with_draw_bank_list));
        shadowOf(withdraw).receiveResult(pick, Activity.RESULT_OK, finishedOk(cards));
        assertEquals("中国农业银行", text(withdraw, R.id.bank_name));

        type(withdraw, R.id.et_withdrawcash, "200");
        click(withdraw, R.id.btn_with_draw_commit);
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.withdraw_confirm_rate) != null);
        android.app.Dialog fee = ShadowDialog.getLatestDialog();
        // Worked numbers: 200 plus a 1.00 fee gives 201.00, and 500.00 − 201.00 leaves the 299.00
        // checked below.
        assertEquals("手续费：1.00元", ((android.widget.TextView) fee.findViewById(R.id.withdraw_confirm_rate)).getText().toString());
        assertEquals("合计扣除：201.00元", ((android.widget.TextView) fee.findViewById(R.id.withdraw_confirm_total)).getText().toString());
        click(fee.findViewById(R.id.withdraw_confirm_sure));
        enterPayPassword(PAY_PASSWORD);
        toast("提现申请已提交，预计48小时内到账");
        finishedOk(withdraw);

        assertEquals(new BigDecimal("299.00"), wallet(owner).balance);
        // The withdrawal leaves two bills. The first, type "9", carries the 200.00 asked for
        // rather than the 201.00 taken; the second has type "10".
        Store.Bill pending = wallet(owner).bills.get(0);
        assertEquals("9", pending.operationType);
        assertEquals(new BigDecimal("200.00"), pending.money);
        assertEquals("10", wallet(owner).bills.get(1).operationType);
    }

    @Test
    public void noMoreThanTheBalanceWithTheFeeIsWithdrawn() {
        Store.Account owner = signedIn("0.80", PAY_PASSWORD);
        card(owner, "6222021234567890");
        AppConstants.walletId = wallet(owner).id;
        WithDrawCashActivity withdraw = open(WithDrawCashActivity.class, new Intent().putExtra("walletmoney", "0.80"));
        TestBackend.idleUntil(() -> text(withdraw, R.id.bank_num).equals("尾号7890"));
        // 5 is above the 0.80 balance, so the warning shows while typing, and submitting only
        // toasts it without any fee dialog.
        type(withdraw, R.id.et_withdrawcash, "5");
        assertEquals("金额已超过可提现金额", text(withdraw, R.id.tv_infomation));
        click(withdraw, R.id.btn_with_draw_commit);
        assertEquals("金额已超过可提现金额", ShadowToast.getTextOfLatestToast());
        // Withdrawing all 0.80 leaves nothing for a fee, so the server answers 余额不足 after the
        // password, and the balance and bills stay as they were.
        click(withdraw, R.id.tv_all_withdraw);
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.withdraw_confirm_sure) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.withdraw_confirm_sure));
        enterPayPassword(PAY_PASSWORD);
        toast("余额不足");
        assertEquals(new BigDecimal("0.80"), wallet(owner).balance);
        assertTrue(wallet(owner).bills.isEmpty());
    }
}
