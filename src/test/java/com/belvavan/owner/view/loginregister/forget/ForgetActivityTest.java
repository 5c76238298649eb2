/*
 * Covers password recovery in two steps. The first screen sends an SMS code for a phone and checks
 * it, then starts the second with the phone in "name". The second sets the new password, stored as
 * MD5. Codes are read from the Store after the send toast appears, and each next screen is built
 * from the intent the previous one started. Cases check the normal return to LoginActivity,
 * refusal of an unknown phone, a five-character password and an unverified phone, and entry from
 * ChangePassWordActivity, where the signed-in phone is used and the flow returns there.
 */
package com.belvavan.owner.view.loginregister.forget;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.OldOwners;
import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.view.loginregister.login.LoginActivity;
import com.belvavan.owner.view.mine.tochange.ChangePassWordActivity;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password: phone and SMS code (ForgetFirstActivity), then the new password (ForgetSecondActivity). */
@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {
    /**
     * The application context used to sign an owner in for the change-password case.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void setsANewPasswordAfterTheSmsCodeThenGoesToLogin() {
        Store store = OldOwners.store();
        // The account starts with password "123456"; its password field is read directly after the
        // change.
        Store.Account account = OldOwners.create("123456");
        // "out" is passed as the string "false", not a boolean; in this mode the phone is typed
        // in.
        ForgetFirstActivity first = Robolectric.buildActivity(ForgetFirstActivity.class,
                new Intent().putExtra("out", "false")).setup().get();
        ((EditText) first.findViewById(R.id.edt_register_name)).setText(account.phone);
        click(first.findViewById(R.id.btn_register_note_send));
        // The code exists only after the send succeeds, so lastSmsCode must be read after this
        // toast.
        TestBackend.idleUntil(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) first.findViewById(R.id.edt_register_note)).setText(store.lastSmsCode(account.phone));
        click(first.findViewById(R.id.btn_register_next));
        // peek leaves the intent in place so that the following get can take it.
        TestBackend.idleUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(ForgetSecondActivity.class.getName(), next.getComponent().getClassName());
        // The phone travels to the second step in the "name" extra.
        assertEquals(account.phone, next.getStringExtra("name"));

        ForgetSecondActivity second = Robolectric.buildActivity(ForgetSecondActivity.class, next).setup().get();
        ((EditText) second.findViewById(R.id.edt_register_pwd)).setText("xyz789");
        ((EditText) second.findViewById(R.id.edt_register_pwd_again)).setText("xyz789");
        click(second.findViewById(R.id.btn_modification));
        TestBackend.idleUntil(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // The stored password is the MD5 of the new password, not the text itself.
        assertEquals(EncryptionUtils.MD5("xyz789"), account.password);
    }

    @Test
    public void refusesAnUnknownPhoneAndAShortPassword() {
        ForgetFirstActivity first = Robolectric.buildActivity(ForgetFirstActivity.class,
                new Intent().putExtra("out", "false")).setup().get();
        ((EditText) first.findViewById(R.id.edt_register_name)).setText(OldOwners.newPhone());
        // Pressing next for a phone with no account only shows a toast and starts no activity.
        click(first.findViewById(R.id.btn_register_next));
        TestBackend.idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(first).getNextStartedActivity());

        Store.Account account = OldOwners.create("123456");
        // Opened directly, without the first step having verified this phone.
        ForgetSecondActivity second = Robolectric.buildActivity(ForgetSecondActivity.class,
                new Intent().putExtra("name", account.phone).putExtra("out", "false")).setup().get();
        ((EditText) second.findViewById(R.id.edt_register_pwd)).setText("xyz78");
        ((EditText) second.findViewById(R.id.edt_register_pwd_again)).setText("xyz78");
        click(second.findViewById(R.id.btn_modification));
        // The five-character check runs before any backend call, so its toast is read without
        // waiting.
        assertEquals("密码位数不能少于6位", ShadowToast.getTextOfLatestToast());
        ((EditText) second.findViewById(R.id.edt_register_pwd)).setText("xyz789");
        ((EditText) second.findViewById(R.id.edt_register_pwd_again)).setText("xyz789");
        click(second.findViewById(R.id.btn_modification));
        // A six-character password passes the length rule but is refused because this phone was
        // never verified, so the stored hash stays MD5("123456").
        TestBackend.idleUntil(() -> "请先验证身份".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(EncryptionUtils.MD5("123456"), account.password);
    }

    @Test
    public void fromChangePasswordItUsesTheSignedInPhoneAndReturnsThere() {
        Store.Account account = OldOwners.signedIn(app, "123456");
        ChangePassWordActivity change = Robolectric.buildActivity(ChangePassWordActivity.class).setup().get();
        // The forget link on the change-password screen supplies the intent for the first step.
        click(change.findViewById(R.id.txt_changepassword_forget));
        Intent intent = shadowOf(change).getNextStartedActivity();
        ForgetFirstActivity first = Robolectric.buildActivity(ForgetFirstActivity.class, intent).setup().get();
        // In this mode the phone field is hidden, and the signed-in phone is shown as text
        // instead.
        assertEquals(View.GONE, first.findViewById(R.id.edt_register_name).getVisibility());
        assertEquals(account.phone, ((TextView) first.findViewById(R.id.txt_out_phone)).getText().toString());
        click(first.findViewById(R.id.btn_register_note_send));
        TestBackend.idleUntil(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) first.findViewById(R.id.edt_register_note)).setText(OldOwners.store().lastSmsCode(account.phone));
        click(first.findViewById(R.id.btn_register_next));
        TestBackend.idleUntil(() -> shadowOf(first).peekNextStartedActivity() != null);

        ForgetSecondActivity second = Robolectric.buildActivity(ForgetSecondActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        ((EditText) second.findViewById(R.id.edt_register_pwd)).setText("xyz789");
        ((EditText) second.findViewById(R.id.edt_register_pwd_again)).setText("xyz789");
        click(second.findViewById(R.id.btn_modification));
        TestBackend.idleUntil(() -> shadowOf(second).peekNextStartedActivity() != null);
        // Coming from change password, the flow returns to ChangePassWordActivity instead of
        // LoginActivity.
        assertEquals(ChangePassWordActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
