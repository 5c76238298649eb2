/*
 * Covers the two ways a signed-in owner changes the login password, both reached from
 * ChangePsdActivity. One uses the old password on RemberPsdActivity; the other uses an SMS code
 * through ForgetPsdActivity and Forget_Set_PsdActivity. The owner from setUp is the store's own
 * account object, so its password field is read directly to see what the backend changed.
 */
package com.belvavan.owner.owner.home.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.mine.MineFixtures;
import com.belvavan.owner.owner.home.mine.setting.changepsd.ChangePsdActivity;
import com.belvavan.owner.owner.home.mine.setting.changepsd.RemberPsdActivity;
import com.belvavan.owner.owner.home.mine.setting.changepsd.unremberpwd.ForgetPsdActivity;
import com.belvavan.owner.owner.home.mine.setting.changepsd.unremberpwd.Forget_Set_PsdActivity;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.owner.home.mine.MineFixtures.click;
import static com.belvavan.owner.owner.home.mine.MineFixtures.openStarted;
import static com.belvavan.owner.owner.home.mine.MineFixtures.returnTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    private Store store;
    private Store.Account owner;

    @Before
    public void setUp() {
        store = TestBackend.get().store;
        // Each test starts with a fresh signed-in owner whose password the tests take to be
        // abc123.
        owner = MineFixtures.signIn();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills the old, new and repeated password, then submits.
     */
    private static void change(RemberPsdActivity screen, String old, String psd, String again) {
        type(screen, R.id.et_old_psd, old);
        type(screen, R.id.et_new_psd, psd);
        type(screen, R.id.et_new_psd_again, again);
        click(screen, R.id.btn_commit);
    }

    @Test
    public void theOwnerChangesThePasswordKnowingTheOldOne() {
        ChangePsdActivity choice = MineFixtures.open(ChangePsdActivity.class, null);
        click(choice, R.id.remeber_psd);
        // The tapped option starts the screen, which is then opened from that started intent.
        RemberPsdActivity screen = openStarted(choice, RemberPsdActivity.class);
        change(screen, "abc123", "newpass1", "newpass1");
        // The screen closes itself once the backend has accepted the change.
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals("newpass1", owner.password);
    }

    @Test
    public void aWrongOldPasswordOrTwoDifferentNewOnesChangeNothing() {
        RemberPsdActivity screen = MineFixtures.open(RemberPsdActivity.class, null);
        change(screen, "abc123", "newpass1", "newpass2");
        // Mismatch and length are checked on the device, so their toasts are read without waiting.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        change(screen, "abc123", "new", "new");
        // The length rule here is 6–16, and "new" has three characters.
        assertEquals("密码长度为6-16位", ShadowToast.getTextOfLatestToast());

        change(screen, "wrong1", "newpass1", "newpass1");
        // Only the old-password check needs the backend, so this toast is waited for.
        TestBackend.idleUntil(() -> "原密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("abc123", owner.password);
    }

    @Test
    public void aForgottenPasswordIsSetAgainWithTheSmsCode() {
        ChangePsdActivity choice = MineFixtures.open(ChangePsdActivity.class, null);
        click(choice, R.id.forget_psd);
        ForgetPsdActivity forget = openStarted(choice, ForgetPsdActivity.class);
        click(forget, R.id.get_phone_code);
        // The countdown starts once the code was sent.
        TestBackend.idleUntil(() -> !forget.findViewById(R.id.get_phone_code).isEnabled());
        String code = store.lastSmsCode(owner.phone);

        // Builds a wrong code of the same length by dropping the first digit and appending one
        // that differs from it, so 123456 becomes 234562. The result could equal the code only if
        // every digit matched the appended one, which the choice of 2 or 1 rules out.
        type(forget, R.id.et_phone_code, code.substring(1) + (code.charAt(0) == '1' ? "2" : "1"));
        click(forget, R.id.btn_register_next);
        TestBackend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(forget, R.id.et_phone_code, code);
        click(forget, R.id.btn_register_next);
        // Moving on waits for the backend to accept the code and start the next screen.
        TestBackend.idleUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
        Forget_Set_PsdActivity set = openStarted(forget, Forget_Set_PsdActivity.class);
        type(set, R.id.et_forget_set_newpsd, "fresh123");
        type(set, R.id.et_forget_set_newpsdagain, "fresh123");
        click(set, R.id.btn_et_forget_set_newpsdcommit);
        TestBackend.idleUntil(set::isFinishing);
        assertEquals("fresh123", owner.password);
        // A used code is removed from the store.
        assertNull(store.lastSmsCode(owner.phone));

        // When the set screen returns, the forget screen closes with RESULT_OK.
        returnTo(forget, set);
        assertTrue(forget.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
    }
}
