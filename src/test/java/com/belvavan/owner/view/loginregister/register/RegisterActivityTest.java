/*
 * Drives the two registration screens against the test store. The SMS code is read from the store
 * once sending succeeds, the second screen is built from the intent the first starts, and success
 * ends on LoginActivity with the password kept as an MD5 digest. The second test checks a
 * registered phone, a wrong code and mismatched passwords, and that none of them creates an
 * account.
 */
package com.belvavan.owner.view.loginregister.register;

import android.content.Intent;
import android.widget.EditText;

import com.belvavan.owner.OldOwners;
import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.view.loginregister.login.LoginActivity;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Registration: phone and SMS code (RegisterFirstActivity), then the password (RegisterSecondActivity). */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registersWithAnSmsCodeAndAPasswordThenGoesToLogin() {
        Store store = OldOwners.store();
        // Registration below succeeds with this phone, so it must have no account yet.
        String phone = OldOwners.newPhone();
        RegisterFirstActivity first = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.edt_register_name)).setText(phone);
        click(first.findViewById(R.id.btn_register_note_send));
        // The code is read from the store on the next line, so the test first waits for the
        // success toast of the send.
        TestBackend.idleUntil(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) first.findViewById(R.id.edt_register_note)).setText(store.lastSmsCode(phone));
        click(first.findViewById(R.id.btn_register_next));
        TestBackend.idleUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(RegisterSecondActivity.class.getName(), next.getComponent().getClassName());

        // Built from the first screen's intent, which carries the phone; the second test passes it
        // by hand as "name".
        RegisterSecondActivity second = Robolectric.buildActivity(RegisterSecondActivity.class, next).setup().get();
        ((EditText) second.findViewById(R.id.edt_register_pwd)).setText("abc123");
        ((EditText) second.findViewById(R.id.edt_register_pwd_again)).setText("abc123");
        click(second.findViewById(R.id.btn_register_register));
        TestBackend.idleUntil(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The store keeps EncryptionUtils.MD5 of the password rather than the typed text.
        assertEquals(EncryptionUtils.MD5("abc123"), store.accounts.get(phone).password);
    }

    @Test
    public void refusesARegisteredPhoneAWrongCodeAndDifferentPasswords() {
        Store store = OldOwners.store();
        String registered = OldOwners.create("123456").phone;
        RegisterFirstActivity first = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.edt_register_name)).setText(registered);
        // Next is tapped with no code sent, and the reply refuses the registered phone.
        click(first.findViewById(R.id.btn_register_next));
        OldOwners.awaitReply();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        String phone = OldOwners.newPhone();
        ((EditText) first.findViewById(R.id.edt_register_name)).setText(phone);
        click(first.findViewById(R.id.btn_register_note_send));
        TestBackend.idleUntil(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a code sure to differ from the real one: if the store issued "0000" the test types
        // "1111", otherwise "0000".
        String wrong = store.lastSmsCode(phone).equals("0000") ? "1111" : "0000";
        ((EditText) first.findViewById(R.id.edt_register_note)).setText(wrong);
        click(first.findViewById(R.id.btn_register_next));
        TestBackend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(first).getNextStartedActivity());

        // Built by hand for the phone whose code was refused, so that phone was never verified.
        RegisterSecondActivity second = Robolectric.buildActivity(RegisterSecondActivity.class,
                new Intent().putExtra("name", phone)).setup().get();
        ((EditText) second.findViewById(R.id.edt_register_pwd)).setText("abc123");
        ((EditText) second.findViewById(R.id.edt_register_pwd_again)).setText("abc124");
        // The passwords differ only in their last character; the refusal is asserted without
        // waiting, so the match is checked before any request.
        click(second.findViewById(R.id.btn_register_register));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) second.findViewById(R.id.edt_register_pwd_again)).setText("abc123");
        click(second.findViewById(R.id.btn_register_register));
        OldOwners.awaitReply();
        // With matching passwords the request is sent, and the server refuses a phone that was
        // never verified.
        assertEquals("请先验证手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(store.accounts.containsKey(phone));
    }
}
