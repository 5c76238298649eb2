/*
 * Robolectric tests of the wallet home screen. It shows the balance loaded from the backend and
 * sends each entry to its screen with the extras that screen needs. Withdrawal requires a bound
 * card, and when the app is not logged in, top-up first asks for a pay password to be set. Each
 * test waits on the balance text before tapping.
 */
package com.belvavan.owner.owner.home.mine.wallet;

import android.app.Activity;
import android.content.Intent;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.mine.usualproblem.UsualProblemDetailActivity;
import com.belvavan.owner.owner.home.mine.wallet.BillDetail.BillDetailActivity;
import com.belvavan.owner.owner.home.mine.wallet.bank.BankActivity;
import com.belvavan.owner.owner.home.mine.wallet.bank.addbank.AddBankActivity;
import com.belvavan.owner.owner.home.mine.wallet.paypsd.PayPassWordActivity;
import com.belvavan.owner.owner.home.mine.wallet.paypsd.unremberpaypwd.UnRemberPayPwdActivity;
import com.belvavan.owner.owner.home.mine.wallet.transfer.TransferActivity;
import com.belvavan.owner.owner.home.mine.wallet.withdrawcash.WithDrawCashActivity;
import com.belvavan.owner.owner.pay.CashierActivity;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import static com.belvavan.owner.owner.home.mine.wallet.WalletFixtures.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyWalletTest {

    /**
     * Opens the wallet and waits until the balance text equals the given string exactly, so the
     * string must match the screen's format, such as 100.00.
     */
    private static MyWalletActivity openWallet(String balance) {
        MyWalletActivity screen = open(MyWalletActivity.class, new Intent());
        TestBackend.idleUntil(() -> text(screen, R.id.txt_account_balance).equals(balance));
        return screen;
    }

    @Test
    public void theBalanceShowsAndATopUpOpensTheCashierAfterWhichItIsLoadedAgain() {
        Store.Account owner = signedIn("100.00", PAY_PASSWORD);
        MyWalletActivity screen = openWallet("100.00");
        click(screen, R.id.linear_mywallet_topup);
        Intent topUp = started(screen, CashierActivity.class);
        assertEquals("recharge", topUp.getStringExtra("whichPayType"));
        assertEquals("3", topUp.getStringExtra("type"));

        // The top-up was paid (as CashierTest shows); back on the wallet the new balance shows.
        wallet(owner).balance = new BigDecimal("300.00");
        // Delivering the cashier's RESULT_OK makes the wallet load again, which picks up the
        // balance changed in the Store.
        shadowOf(screen).receiveResult(topUp, Activity.RESULT_OK, new Intent());
        TestBackend.idleUntil(() -> text(screen, R.id.txt_account_balance).equals("300.00"));
    }

    @Test
    public void theWalletLeadsToItsFunctions() {
        Store.Account owner = signedIn("88.00", PAY_PASSWORD);
        MyWalletActivity screen = openWallet("88.00");
        click(screen, R.id.linear_mywallet_bill_detail);
        started(screen, BillDetailActivity.class);
        click(screen, R.id.linear_mywallet_bank);
        assertEquals(wallet(owner).id, started(screen, BankActivity.class).getStringExtra("walletid"));
        click(screen, R.id.linear_mywallet_transfer);
        started(screen, TransferActivity.class);
        click(screen, R.id.linear_mywallet_paypassword);
        started(screen, PayPassWordActivity.class);
        click(screen, R.id.tv_mywallet_prodect);
        assertEquals("钱包说明", started(screen, UsualProblemDetailActivity.class).getStringExtra("problemname"));

        // Withdrawing needs a bound card: without one the wallet offers to bind one.
        click(screen, R.id.linear_mywallet_withdraw_deposit);
        // With no card bound, confirming the dialog starts the add-card screen with the owner's
        // name.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog2_confirm));
        assertEquals("张三", started(screen, AddBankActivity.class).getStringExtra("name"));
        card(owner, "6222021234567890");
        // A new wallet screen is opened so that its load runs after the card was added to the
        // Store.
        MyWalletActivity again = openWallet("88.00");
        click(again, R.id.linear_mywallet_withdraw_deposit);
        // The balance is handed to the withdraw screen as the walletmoney string.
        assertEquals("88.00", started(again, WithDrawCashActivity.class).getStringExtra("walletmoney"));
    }

    @Test
    public void withNoLoginTheWalletAsksForAPayPasswordFirst() {
        // An empty pay password, with the app marked as not logged in, sends the top-up to setting
        // a pay password first.
        signedIn("5.00", "");
        UserUtils.setLoggedIn(RuntimeEnvironment.getApplication(), false);
        MyWalletActivity screen = openWallet("5.00");
        click(screen, R.id.linear_mywallet_topup);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_positive));
        assertEquals("setpaypwd", started(screen, UnRemberPayPwdActivity.class).getStringExtra("type"));
    }
}
