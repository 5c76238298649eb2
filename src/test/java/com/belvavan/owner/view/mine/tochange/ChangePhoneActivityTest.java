/*
 * Tests the two-step phone change against a Store seeded by OldOwners. The first screen checks the
 * login password, then starts the second screen. The second screen sends an SMS code to the new
 * number and checks the code the test reads back from the store. On success the same account
 * object is keyed under the new phone. After a delay the app moves to login and remembers the new
 * number. The second test walks through each refusal and checks that the store is left unchanged.
 */
package com.belvavan.owner.view.mine.tochange;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belvavan.owner.OldOwners;
import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.loginregister.login.LoginActivity;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Changing the phone: the login password (ChangePhoneFirstActivity), then the new number and its SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {
    /**
     * The application context that OldOwners.signedIn and SpUtils read from and write to.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void changesThePhoneAfterThePasswordAndTheNewNumbersCodeThenGoesToLogin() {
        Store store = OldOwners.store();
        Store.Account account = OldOwners.signedIn(app, "123456");
        ChangePhoneFirstActivity first = Robolectric.buildActivity(ChangePhoneFirstActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.edt_changephonefirst_pwd)).setText("123456");
        click(first.findViewById(R.id.btn_changephonefirst_next));
        // peek leaves the started intent queued, so getNextStartedActivity on the next line can
        // still take it.
        TestBackend.idleUntil(() -> shadowOf(first).peekNextStartedActivity() != null);

        ChangePhoneSecondActivity second = Robolectric.buildActivity(ChangePhoneSecondActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        String phone = OldOwners.newPhone();
        EditText note = second.findViewById(R.id.edt_changephonesecond_note);
        ((EditText) second.findViewById(R.id.edt_changephonesecond_phone)).setText(phone);
        click(second.findViewById(R.id.btn_changephonesecond_sendnote));
        TestBackend.idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code is typed into its field, which has the focus (Robolectric keeps an activity's focus apart).
        shadowOf(second).setCurrentFocus(note);
        // lastSmsCode returns the code the fake store recorded when the SMS was sent to this
        // number.
        note.setText(store.lastSmsCode(phone));
        click(second.findViewById(R.id.btn_changephonesecond_queding));
        TestBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("修改成功,登录密码为原密码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(phone, account.phone);
        // assertSame proves the account was moved to the new key, not copied to it.
        assertSame(account, store.accounts.get(phone));

        // Runs the main-looper tasks that are due within two seconds; the login screen has to be
        // started by then for the next line to find its intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent login = shadowOf(second).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The new number is stored under the "telnum" key, so the login screen can fill it in.
        assertEquals(phone, SpUtils.getTelNum(app, "telnum"));
    }

    @Test
    public void refusesAWrongPasswordTheSameNumberAndAWrongCode() {
        Store store = OldOwners.store();
        Store.Account account = OldOwners.signedIn(app, "123456");
        ChangePhoneFirstActivity first = Robolectric.buildActivity(ChangePhoneFirstActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.edt_changephonefirst_pwd)).setText("654321");
        click(first.findViewById(R.id.btn_changephonefirst_next));
        TestBackend.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old password shows 原密码错误 and starts no screen.
        assertNull(shadowOf(first).getNextStartedActivity());

        // The second screen is built without the first screen's intent, so the refusals below are
        // tested apart from the password step.
        ChangePhoneSecondActivity second = Robolectric.buildActivity(ChangePhoneSecondActivity.class).setup().get();
        ((EditText) second.findViewById(R.id.edt_changephonesecond_phone)).setText(account.phone);
        click(second.findViewById(R.id.btn_changephonesecond_sendnote));
        // This is asserted without waiting, so the same-number check runs on the device before any
        // request is made.
        assertEquals("输入当前手机号,请重新输入", ShadowToast.getTextOfLatestToast());

        String phone = OldOwners.newPhone();
        ((EditText) second.findViewById(R.id.edt_changephonesecond_phone)).setText(phone);
        click(second.findViewById(R.id.btn_changephonesecond_sendnote));
        TestBackend.idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) second.findViewById(R.id.edt_changephonesecond_note)).setText(store.lastSmsCode(phone).equals("0000") ? "1111" : "0000");
        click(second.findViewById(R.id.btn_changephonesecond_queding));
        TestBackend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the code is refused, the account is still keyed under its old phone and nothing is
        // stored under the new number.
        assertSame(account, store.accounts.get(account.phone));
        assertNull(store.accounts.get(phone));
    }
}
