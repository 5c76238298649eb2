/*
 * Checks the advance-freight wallet screen: it shows the withdrawable balance, stores the owner's
 * wallet id in AppConstants.walletId, and routes its rows to bills, repayment and the wallet FAQ.
 * Before repayment it checks two preconditions in order, first a pay password and then a bound
 * card. Each missing one is answered through a dialog that opens the screen supplying it.
 */
package com.belvavan.owner.owner.home.mine.payment;

import android.content.Intent;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.home.mine.payment.repayment.RePaymentActivity;
import com.belvavan.owner.owner.home.mine.usualproblem.UsualProblemDetailActivity;
import com.belvavan.owner.owner.home.mine.wallet.bank.addbank.AddBankActivity;
import com.belvavan.owner.owner.home.mine.wallet.paypsd.unremberpaypwd.UnRemberPayPwdActivity;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import static com.belvavan.owner.owner.home.mine.wallet.WalletFixtures.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PayMentWalletTest {

    @Test
    public void theAdvanceFreightWalletShowsWhatCanBeWithdrawnAndLeadsToItsBillsAndRepayment() {
        Store.Account owner = signedIn("0", PAY_PASSWORD);
        card(owner, "6222021234567890");
        Store.Advance advance = new Store.Advance();
        advance.orderid = store().newId();
        advance.orderNo = "YD3001";
        advance.ownerId = owner.id;
        advance.money = new BigDecimal("500");
        advance.latefees = new BigDecimal("20");
        store().advances.add(advance);

        PayMentWalletActivity screen = open(PayMentWalletActivity.class, new Intent());
        // The balance is money less late fee, 500 − 20 = 480.00. Waiting on it also waits for the
        // wallet load that sets walletId.
        TestBackend.idleUntil(() -> text(screen, R.id.tv_payfreightbalance).equals("480.00"));
        assertEquals(wallet(owner).id, AppConstants.walletId);
        click(screen, R.id.re_bills);
        started(screen, PaymentActivity.class);
        click(screen, R.id.re_repayment);
        started(screen, RePaymentActivity.class);
        click(screen, R.id.tv_wallet_prodect);
        // The FAQ screen is told which answers to show through the problemfrom extra.
        assertEquals("垫付钱包", started(screen, UsualProblemDetailActivity.class).getStringExtra("problemfrom"));
    }

    @Test
    public void repaymentNeedsAPayPasswordAndABoundCard() {
        // The owner has an empty pay password and no card, so the first check to fail is the pay
        // password.
        Store.Account owner = signedIn("0", "");
        PayMentWalletActivity screen = open(PayMentWalletActivity.class, new Intent());
        // Both conditions are awaited so the click below runs only after the wallet has loaded.
        TestBackend.idleUntil(() -> text(screen, R.id.tv_payfreightbalance).equals("0.00") && AppConstants.walletId.equals(wallet(owner).id));
        click(screen, R.id.re_repayment);
        // Accepting the dialog opens the pay-password screen in its set mode.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_positive));
        assertEquals("setpaypwd", started(screen, UnRemberPayPwdActivity.class).getStringExtra("type"));

        // The store change is seen only by a freshly opened screen, which reloads the wallet and
        // sets the static hasPayPassword flag before the next tap.
        wallet(owner).payPassword = PAY_PASSWORD;
        PayMentWalletActivity again = open(PayMentWalletActivity.class, new Intent());
        TestBackend.idleUntil(() -> AppConstants.hasPayPassword);
        click(again, R.id.re_repayment);
        // With a pay password but no card the second dialog appears, and confirming it opens card
        // binding for this wallet.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog2_confirm));
        assertEquals(wallet(owner).id, started(again, AddBankActivity.class).getStringExtra("walletid"));
    }
}
