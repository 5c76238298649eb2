/*
 * Drives the login screen against the test backend. Before each test, setUp clears the presenter's
 * static wrong-password counter and creates an account with a known password. The tests cover four
 * cases: a good login starts HomeActivity with task-clearing flags and stores the session in
 * UserUtils; local checks raise toasts in a fixed order; an unregistered phone is refused; and a
 * third wrong password offers a password reset.
 */
package com.belvavan.owner.owner.home.mine.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.ShellFixtures;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.HomeActivity;
import com.belvavan.owner.owner.home.mine.login.getback.GetBackPswdActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.ShellFixtures.nextScreen;
import static com.belvavan.owner.owner.home.mine.MineFixtures.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Store.Account owner;

    @Before
    public void setUp() {
        // The counter is static and so outlives a single test; without this reset, counts from
        // earlier tests would bring the recovery dialog early.
        LoginPresenter.passwordErrorCount = 0;
        owner = ShellFixtures.account("abc123");
    }

    static LoginActivity open() {
        // setup() takes the activity through create, start and resume, so its views are ready for
        // input.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Both custom fields wrap an inner EditText, and the text goes into that inner view, where the
     * screen reads it.
     */
    static void enter(LoginActivity screen, String phone, String password) {
        ((ClearEditText) screen.findViewById(R.id.login_cet_name)).getInputEditText().setText(phone);
        ((PasswordEditText) screen.findViewById(R.id.login_cet_password)).getPasswordET().setText(password);
    }

    /** Logs in with these and waits for the server's refusal. */
    private static void refused(LoginActivity screen, String phone, String password) {
        enter(screen, phone, password);
        click(screen, R.id.login_btn_login);
        // The test relies on the login button being enabled again once the backend's answer has
        // been handled, and waits for that instead of a fixed time.
        TestBackend.idleUntil(() -> screen.findViewById(R.id.login_btn_login).isEnabled());
    }

    /** The dialog with a confirm button that is showing, if any. */
    private static Dialog confirmDialog() {
        // Dialogs are told apart by the confirm message view, so other dialogs are skipped.
        // Returns null when no such dialog is showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.confirm_dialog_tv_message) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aRegisteredOwnerLogsInWithPhoneAndPasswordAndGoesHome() {
        LoginActivity screen = open();
        enter(screen, owner.phone, "abc123");
        click(screen, R.id.login_btn_login);
        Intent home = nextScreen(HomeActivity.class);
        // The flags are compared exactly, so any extra flag on the home intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(screen.isFinishing());
        assertEquals(owner.id, UserUtils.getUserId(RuntimeEnvironment.getApplication()));
        assertEquals(owner.token, UserUtils.getToken(RuntimeEnvironment.getApplication()));
        assertTrue(UserUtils.isLoggedIn(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void bothFieldsAreNeededAndThePasswordHasSixToSixteenCharacters() {
        LoginActivity screen = open();
        Button login = (Button) screen.findViewById(R.id.login_btn_login);
        // Disabled while both fields are empty.
        assertFalse(login.isEnabled());
        // Two spaces enable the button, yet they count as no password: the screen trims before
        // checking, and this toast is raised instead of the format one.
        enter(screen, owner.phone, "  ");
        assertTrue(login.isEnabled());
        click(login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // " ab12 " trims to four characters, below the six-character minimum, so the format toast
        // is raised.
        enter(screen, owner.phone, " ab12 ");
        click(login);
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        // A seven-digit phone number fails the phone check even though the password is valid.
        enter(screen, "1380013", "abc123");
        click(login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // newPhone gives a number with no account, so this check reaches the backend, which
        // refuses it; no screen is started.
        refused(screen, ShellFixtures.newPhone(), "abc123");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aThirdWrongPasswordOffersToRecoverIt() {
        LoginActivity screen = open();
        // The first two wrong passwords only raise a toast. The third opens the dialog, and
        // confirming it starts recovery with the phone and resets the counter to 0.
        refused(screen, owner.phone, "wrong11");
        refused(screen, owner.phone, "wrong22");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(confirmDialog());

        refused(screen, owner.phone, "wrong33");
        Dialog dialog = confirmDialog();
        assertEquals("密码错误超过3次，是否找回密码？", ((TextView) dialog.findViewById(R.id.confirm_dialog_tv_message)).getText().toString());
        click(dialog.findViewById(R.id.confirm_dialog_btn_confirm));
        Intent getBack = shadowOf(screen).getNextStartedActivity();
        assertEquals(GetBackPswdActivity.class.getName(), getBack.getComponent().getClassName());
        assertEquals(owner.phone, getBack.getStringExtra("phone"));
        assertEquals(0, LoginPresenter.passwordErrorCount);
    }
}
