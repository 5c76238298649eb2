/*
 * Walks owner registration through RegisterActivity and RegisterSecondActivity against the
 * in-memory store. Each SMS code is read straight from the store once the send button has started
 * its countdown. The first test starts at WelcomeActivity, passes through the agreement and ends
 * in LoginActivity, which logs in by itself; it also checks that the earlier screens close behind
 * it. The second test steps through each rejected input in turn and ends with no account created.
 * It reads toasts from checks made on the device at once, and waits for those the backend answers.
 */
package com.belvavan.owner.owner.home.mine.register;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.ShellFixtures;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.WelcomeActivity;
import com.belvavan.owner.owner.home.HomeActivity;
import com.belvavan.owner.owner.home.mine.login.LoginActivity;
import com.belvavan.owner.owner.home.mine.register.agreement.AgreementActivity;
import com.belvavan.owner.owner.utils.UserUtils;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private Store store;

    @Before
    public void setUp() {
        // The shared store holds the accounts, sent SMS codes and referrer links that the tests
        // read and assert on.
        store = TestBackend.get().store;
    }

    /**
     * Phone fields are ClearEditText wrappers, so text goes into their inner edit text.
     */
    private static void phone(RegisterActivity screen, int id, String phone) {
        ((ClearEditText) screen.findViewById(id)).getInputEditText().setText(phone);
    }

    /**
     * The button turns disabled when the countdown starts, which happens only after the code was
     * sent, so the store has the code once this returns.
     */
    private static void sendCode(RegisterActivity screen) {
        click(screen, R.id.register_tctv_send);
        TestBackend.idleUntil(() -> !screen.findViewById(R.id.register_tctv_send).isEnabled());
    }

    /**
     * Backend answers arrive later, so the toast is polled for instead of read once.
     */
    private static void waitForToast(String toast) {
        TestBackend.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewOwnerRegistersWithAReferrerReadsTheAgreementAndIsLoggedIn() {
        Store.Account referrer = ShellFixtures.account("abc123");
        String phone = ShellFixtures.newPhone();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.welcome_btn_register);
        // The register screen is opened from the intent the welcome screen started.
        RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        phone(first, R.id.register_cet_phone, phone);
        sendCode(first);
        // Types the code the backend stored for this phone.
        type(first, R.id.register_et_code, store.lastSmsCode(phone));
        phone(first, R.id.register_cet_recommend, referrer.phone);
        click(first, R.id.register_btn_next);
        RegisterSecondActivity second = Robolectric.buildActivity(RegisterSecondActivity.class,
                nextScreen(RegisterSecondActivity.class)).setup().get();

        click(second, R.id.register_tv_agreement);
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, nextScreen(AgreementActivity.class)).setup().get();
        // Tapping the agreement link opens a screen whose text starts with the agreement heading.
        assertTrue(((TextView) agreement.findViewById(R.id.agreement_tv_content)).getText().toString().startsWith("用户协议"));

        ((PasswordEditText) second.findViewById(R.id.register_cet_password)).getPasswordET().setText("mypass1");
        click(second, R.id.register_btn_done);
        Intent login = nextScreen(LoginActivity.class);
        Store.Account account = store.accounts.get(phone);
        assertEquals("mypass1", account.password);
        // The referrer is stored under the new account's id, with the referrer's phone as the
        // value.
        assertEquals(referrer.phone, store.shell.recommenders.get(account.id));

        // Registering closes the registration and the guide, and the login goes on by itself.
        returnTo(first, second);
        assertTrue(first.isFinishing());
        returnTo(welcome, first);
        assertTrue(welcome.isFinishing());
        // Creating the login screen with the handed-over intent is enough to reach HomeActivity
        // and store the new user's id.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        nextScreen(HomeActivity.class);
        assertEquals(account.id, UserUtils.getUserId(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aNewPhoneARealReferrerTheRightCodeAndAGoodPasswordAreNeeded() {
        Store.Account existing = ShellFixtures.account("abc123");
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A phone that already has an account is refused when asking for a code.
        phone(screen, R.id.register_cet_phone, existing.phone);
        click(screen, R.id.register_tctv_send);
        waitForToast("该手机号已注册");

        String phone = ShellFixtures.newPhone();
        phone(screen, R.id.register_cet_phone, phone);
        sendCode(screen);
        String code = store.lastSmsCode(phone);
        type(screen, R.id.register_et_code, code);
        // Seven digits is too short for a phone number, and this is rejected on the device, so the
        // toast is read without waiting.
        phone(screen, R.id.register_cet_recommend, "1380013");
        click(screen, R.id.register_btn_next);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A well-formed number with no account behind it is refused by the backend.
        phone(screen, R.id.register_cet_recommend, ShellFixtures.newPhone());
        click(screen, R.id.register_btn_next);
        waitForToast("推荐人不存在");
        phone(screen, R.id.register_cet_recommend, "");
        // Picks a code that is sure to differ from the real one: 111111 when the real one is
        // 000000, else 000000.
        type(screen, R.id.register_et_code, code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.register_btn_next);
        waitForToast("验证码错误");
        // None of the failed attempts moved on to the second step.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The second step is opened directly, with the real code and an empty referrer in the
        // phone, code and recommend extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterSecondActivity.class)
                .putExtra("phone", phone).putExtra("code", code).putExtra("recommend", "");
        RegisterSecondActivity second = Robolectric.buildActivity(RegisterSecondActivity.class, intent).setup().get();
        ((PasswordEditText) second.findViewById(R.id.register_cet_password)).getPasswordET().setText("abc");
        click(second, R.id.register_btn_done);
        // Three characters fail the 6–15 length rule on the device, before any request is made.
        assertEquals("请输入6-15位字符的新密码", ShadowToast.getTextOfLatestToast());
        // The code was sent but not checked in the first step.
        ((PasswordEditText) second.findViewById(R.id.register_cet_password)).getPasswordET().setText("mypass1");
        click(second, R.id.register_btn_done);
        waitForToast("验证码错误或已失效");
        // No account exists for the phone after these failures.
        assertNull(store.accounts.get(phone));
    }
}
