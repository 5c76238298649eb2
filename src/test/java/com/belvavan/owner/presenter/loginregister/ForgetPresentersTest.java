/*
 * Drives the forgotten-password flow through its presenters against the store that OldOwners
 * shares. ForgetFirstPresenter sends an SMS code to the phone its view returns for getName,
 * ForgetFirstsPresenter confirms the phone is registered, and subNote submits the code read back
 * with store.lastSmsCode. Only after that does ForgetSecondPresenter accept the new password. The
 * second test hits each guard in turn, an unregistered phone, a password under six characters and
 * a reset before any code check, and the stored MD5 digest stays unchanged.
 */
package com.belvavan.owner.presenter.loginregister;

import android.app.Application;

import com.belvavan.owner.OldOwners;
import com.belvavan.owner.Views;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.view.loginregister.ForgetFirstActivityAble;
import com.belvavan.owner.view.loginregister.ForgetSecondActivityAble;
import com.belvavan.owner.view.loginregister.RegisterFirstActivityAble;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A forgotten password as ForgetFirstActivity and ForgetSecondActivity set it: SMS code, then the
 * new password.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPresentersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void setsANewPasswordAfterTheSmsCode() {
        Store store = OldOwners.store();
        Store.Account account = OldOwners.create("123456");
        Views<ForgetFirstActivityAble> first = Views.of(ForgetFirstActivityAble.class).answer("getName", account.phone);
        ForgetFirstPresenter code = new ForgetFirstPresenter(app, first.view);
        code.getNote();
        first.await("showToast 发送验证码成功");
        Views<RegisterFirstActivityAble> check = Views.of(RegisterFirstActivityAble.class);
        // This registration check reports to a register-first screen type, and the flow waits for
        // that screen's subNote call before submitting the code.
        new ForgetFirstsPresenter(app, check.view).getPhone(app, account.phone);
        check.await("subNote");
        // Submitting the code the store last issued for this phone marks the phone as verified,
        // which the second screen requires.
        code.subNote(account.phone, store.lastSmsCode(account.phone));
        first.await("startIntent");

        Views<ForgetSecondActivityAble> second = Views.of(ForgetSecondActivityAble.class)
                .answer("getPwd", "xyz789").answer("getPwdAgain", "xyz789");
        new ForgetSecondPresenter(app, second.view).getNote(account.phone);
        second.await("startIntent");
        // Index 2 is checked rather than a plain called(...), so the success toast's place in the
        // call order is fixed as well.
        assertEquals("showToast 密码修改成功", second.calls.get(2));
        // The account holds the MD5 digest of the password, so success means it now holds the
        // digest of the new one.
        assertEquals(EncryptionUtils.MD5("xyz789"), account.password);
    }

    @Test
    public void refusesAnUnknownPhoneAShortPasswordAndAResetWithoutTheCode() {
        Store.Account account = OldOwners.create("123456");
        Views<RegisterFirstActivityAble> check = Views.of(RegisterFirstActivityAble.class);
        new ForgetFirstsPresenter(app, check.view).getPhone(app, OldOwners.newPhone());
        check.await("showToast 该手机号未注册");

        Views<ForgetSecondActivityAble> second = Views.of(ForgetSecondActivityAble.class)
                .answer("getPwd", "xyz78").answer("getPwdAgain", "xyz78");
        ForgetSecondPresenter reset = new ForgetSecondPresenter(app, second.view);
        reset.getNote(account.phone);
        // The length check answers synchronously, before any request, which is why no await
        // precedes this assertion.
        assertEquals("showToast 密码位数不能少于6位", second.calls.get(2));
        // Calling answer on the same Views replaces the canned values. The retry passes the length
        // check and reaches the server, which refuses it because this phone never verified a code.
        second.answer("getPwd", "xyz789").answer("getPwdAgain", "xyz789");
        reset.getNote(account.phone);
        second.await("showToast 请先验证身份");
        assertFalse(second.called("startIntent"));
        // The original digest is still in place after both refusals.
        assertEquals(EncryptionUtils.MD5("123456"), account.password);
    }
}
