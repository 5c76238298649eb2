/*
 * Tests the two-step password recovery flow. The first screen takes a phone, either from the
 * login's forget link or from an extra, and asks the backend to send an SMS code;
 * store.lastSmsCode reads that code back. The second screen checks the new password's length and
 * that both entries match before it submits. In the full flow, returnTo hands each result back up
 * the chain: the first screen finishes, and the login screen shows the phone with an empty
 * password.
 */
package com.belvavan.owner.owner.home.mine.login.getback;

import android.app.Activity;
import android.content.Intent;

import com.belvavan.owner.R;
import com.belvavan.owner.ShellFixtures;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.mine.login.LoginActivity;
import com.belvavan.owner.owner.view.ClearEditText;
import com.belvavan.owner.owner.view.PasswordEditText;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.ShellFixtures.nextScreen;
import static com.belvavan.owner.ShellFixtures.type;
import static com.belvavan.owner.owner.home.mine.MineFixtures.click;
import static com.belvavan.owner.owner.home.mine.MineFixtures.returnTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetBackPswdTest {
    private Store store;
    private Store.Account owner;

    @Before
    public void setUp() {
        store = TestBackend.get().store;
        owner = ShellFixtures.account("abc123");
    }

    private static GetBackPswdActivity first(String phone) {
        // Passes the phone as the "phone" extra, the same extra the login screen puts on its
        // recovery intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetBackPswdActivity.class).putExtra("phone", phone);
        return Robolectric.buildActivity(GetBackPswdActivity.class, intent).setup().get();
    }

    private static GetBackPswdSecondActivity second(Intent intent) {
        return Robolectric.buildActivity(GetBackPswdSecondActivity.class, intent).setup().get();
    }

    /** Asks for a code and waits until it was sent (the send button counts down). */
    private static void sendCode(GetBackPswdActivity screen) {
        // Only for registered phones: after a successful send the button is disabled for the
        // countdown, while for an unknown phone it stays enabled and this wait would not end.
        click(screen, R.id.getback_pswd_tvtv_send);
        TestBackend.idleUntil(() -> !screen.findViewById(R.id.getback_pswd_tvtv_send).isEnabled());
    }

    /**
     * Toasts are raised after the backend answers, so the latest toast is polled rather than read
     * at once.
     */
    private static void waitForToast(String toast) {
        TestBackend.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aForgottenPasswordIsSetAgainBySmsAndTheLoginGetsThePhoneBack() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ClearEditText) login.findViewById(R.id.login_cet_name)).getInputEditText().setText(owner.phone);
        ((PasswordEditText) login.findViewById(R.id.login_cet_password)).getPasswordET().setText("forgot");
        // The forget link carries the typed phone into the first screen, which the next assertion
        // checks.
        click(login, R.id.login_tv_forget);
        Intent started = shadowOf(login).getNextStartedActivity();
        GetBackPswdActivity first = Robolectric.buildActivity(GetBackPswdActivity.class, started).setup().get();
        assertEquals(owner.phone, ((ClearEditText) first.findViewById(R.id.getback_pswd_cet_phone)).getInputEditText().getText().toString());

        sendCode(first);
        type(first, R.id.getback_pswd_et_code, store.lastSmsCode(owner.phone));
        click(first, R.id.getback_pswd_btn_next);
        GetBackPswdSecondActivity second = second(nextScreen(GetBackPswdSecondActivity.class));
        type(second, R.id.getback_pswd2_et_pswd, "fresh123");
        type(second, R.id.getback_pswd2_et_again, "fresh123");
        click(second, R.id.getback_pswd2_btn_done);
        // The second screen finishes only after the backend has accepted the new password, which
        // is then read from the account in the store.
        TestBackend.idleUntil(second::isFinishing);
        assertEquals("fresh123", owner.password);

        // Delivers the second screen's result to the first, which then finishes; its result in
        // turn brings the phone back to the login screen.
        returnTo(first, second);
        assertTrue(first.isFinishing());
        returnTo(login, first);
        assertEquals(owner.phone, ((ClearEditText) login.findViewById(R.id.login_cet_name)).getInputEditText().getText().toString());
        assertEquals("", ((PasswordEditText) login.findViewById(R.id.login_cet_password)).getPasswordET().getText().toString());
    }

    @Test
    public void onlyARegisteredPhoneGetsACodeAndOnlyTheRightCodeWithTwoEqualPasswordsSetsIt() {
        GetBackPswdActivity unknown = first(ShellFixtures.newPhone());
        click(unknown, R.id.getback_pswd_tvtv_send);
        waitForToast("该手机号未注册");
        assertTrue(unknown.findViewById(R.id.getback_pswd_tvtv_send).isEnabled());

        GetBackPswdActivity screen = first(owner.phone);
        sendCode(screen);
        String code = store.lastSmsCode(owner.phone);
        // Picks a code sure to differ from the issued one: if the issued code is "000000" the test
        // types "111111", otherwise "000000".
        type(screen, R.id.getback_pswd_et_code, code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.getback_pswd_btn_next);
        waitForToast("验证码错误");

        // Builds the second screen directly with the issued code, skipping the first screen's
        // check, to test the second screen's own rules.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetBackPswdSecondActivity.class)
                .putExtra("phone", owner.phone).putExtra("code", code);
        GetBackPswdSecondActivity second = second(intent);
        // "abc" has three characters, below the length the message asks for, so the screen stops
        // with a toast before calling the backend.
        type(second, R.id.getback_pswd2_et_pswd, "abc");
        type(second, R.id.getback_pswd2_et_again, "abc");
        click(second, R.id.getback_pswd2_btn_done);
        assertEquals("请输入6-15位字符的新密码", ShadowToast.getTextOfLatestToast());
        // The confirmation is typed first; the check compares the two fields only on submit, so
        // order of entry does not matter.
        type(second, R.id.getback_pswd2_et_again, "fresh124");
        type(second, R.id.getback_pswd2_et_pswd, "fresh123");
        click(second, R.id.getback_pswd2_btn_done);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The code was sent but never checked in the first step.
        type(second, R.id.getback_pswd2_et_again, "fresh123");
        // Lengths and entries now match, so the request reaches the backend, which refuses it.
        click(second, R.id.getback_pswd2_btn_done);
        waitForToast("验证码错误或已失效");
        // After the refusal the screen stays open and the account keeps its old password.
        assertFalse(second.isFinishing());
        assertEquals("abc123", owner.password);
    }
}
