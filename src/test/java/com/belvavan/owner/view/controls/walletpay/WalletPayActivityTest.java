/*
 * Opens the wallet pay activity against a wallet that OldServicesData seeds with the pay password
 * 123456. It types six digits through a helper and waits with idleUntil for the backend's answer.
 * The right password finishes the activity with RESULT_OK. A wrong one puts the error text in the
 * hint, keeps the activity open, and still accepts six fresh digits.
 */
package com.belvavan.owner.view.controls.walletpay;

import android.app.Activity;
import android.widget.TextView;

import com.belvavan.owner.OldServicesData;
import com.belvavan.owner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * 钱包支付: the pay-password keyboard checks the six digits with the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPayActivityTest {
    private OldServicesData data;

    @Before
    public void setUp() {
        data = new OldServicesData();
        // The second argument is the password the tests type. Each test gets fresh data from this
        // setup.
        data.wallet(100, "123456");
    }

    @Test
    public void theRightPasswordLetsThePaymentGoOn() {
        WalletPayActivity pay = Robolectric.buildActivity(WalletPayActivity.class).setup().get();
        OldServicesData.typePayPassword(pay, "123456");
        // Acceptance shows up as the activity finishing, and the result code confirms it.
        idleUntil(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void aWrongPasswordIsToldAndTheKeyboardTakesDigitsAgain() {
        WalletPayActivity pay = Robolectric.buildActivity(WalletPayActivity.class).setup().get();
        TextView hint = pay.findViewById(R.id.locked_password_tv_hint);
        OldServicesData.typePayPassword(pay, "654321");
        // The hint changes only once the backend has rejected the digits, and the activity must
        // stay open.
        idleUntil(() -> hint.getText().toString().equals("密码错误"));
        assertFalse(pay.isFinishing());
        // Typing again after the error succeeds, so the keyboard took a full six new digits.
        OldServicesData.typePayPassword(pay, "123456");
        idleUntil(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }
}
