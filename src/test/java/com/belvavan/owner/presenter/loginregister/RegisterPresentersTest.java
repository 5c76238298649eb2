/*
 * Runs the registration flow through its presenters against the shared store.
 * RegisterFirstPresenter sends a code to the phone its view returns for getName,
 * RegisterFirstsPresenter checks that the phone is free, and subNote submits the code. Only a
 * verified phone lets RegisterSecondActivityPresenter create the account with the MD5 password
 * digest and an optional referrer phone. The second test walks the refusals in order and ends with
 * no account stored under the new phone.
 */
package com.belvavan.owner.presenter.loginregister;

import android.app.Application;

import com.belvavan.owner.OldOwners;
import com.belvavan.owner.Views;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.view.loginregister.RegisterFirstActivityAble;
import com.belvavan.owner.view.loginregister.RegisterSecondActivityAble;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Registering as RegisterFirstActivity and RegisterSecondActivity do: SMS code, then the
 * password.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterPresentersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registersAPhoneWithItsSmsCodeAndAPassword() {
        Store store = OldOwners.store();
        String phone = OldOwners.newPhone();
        Views<RegisterFirstActivityAble> first = Views.of(RegisterFirstActivityAble.class).answer("getName", phone);
        RegisterFirstPresenter code = new RegisterFirstPresenter(app, first.view);
        code.getNote();
        first.await("showToast 发送验证码成功");
        // The availability check answers with subNote when the phone is free, so that call is the
        // signal to submit the code.
        new RegisterFirstsPresenter(app, first.view).getPhone(app, phone);
        first.await("subNote");
        // store.lastSmsCode returns the code issued to this phone, which makes the submission
        // correct.
        code.subNote(phone, store.lastSmsCode(phone));
        first.await("startIntent");

        Views<RegisterSecondActivityAble> second = Views.of(RegisterSecondActivityAble.class);
        // The last argument is the referrer phone; an empty one registers without a referrer.
        new RegisterSecondActivityPresenter(second.view, app).getIds(app, EncryptionUtils.MD5("abc123"), phone, "");
        second.await("startLoginActivity");
        // Accounts are keyed by phone, and each holds the password's digest.
        assertEquals(EncryptionUtils.MD5("abc123"), store.accounts.get(phone).password);
    }

    @Test
    public void refusesABadOrRegisteredPhoneAWrongCodeAnUnverifiedPhoneAndAnUnknownReferrer() {
        Store store = OldOwners.store();
        String registered = OldOwners.create("123456").phone;
        String phone = OldOwners.newPhone();
        Views<RegisterFirstActivityAble> first = Views.of(RegisterFirstActivityAble.class).answer("getName", "1234567890");
        RegisterFirstPresenter code = new RegisterFirstPresenter(app, first.view);
        code.getNote();
        // A ten-digit number fails the format check synchronously, so no await is needed.
        assertTrue(first.called("showToast 请输入正确的手机号"));
        new RegisterFirstsPresenter(app, first.view).getPhone(app, registered);
        first.await("showToast 该手机号已注册");
        // The canned getName answer is switched to a valid, unregistered phone so a code can be
        // sent.
        first.answer("getName", phone);
        code.getNote();
        first.await("showToast 发送验证码成功");
        // Picks a code certain to differ from the issued one: "1111" if the store issued "0000",
        // otherwise "0000".
        code.subNote(phone, store.lastSmsCode(phone).equals("0000") ? "1111" : "0000");
        first.await("showToast 验证码错误");

        Views<RegisterSecondActivityAble> second = Views.of(RegisterSecondActivityAble.class);
        RegisterSecondActivityPresenter register = new RegisterSecondActivityPresenter(second.view, app);
        // The phone has not passed a code check yet, so registration is refused.
        register.getIds(app, EncryptionUtils.MD5("abc123"), phone, "");
        second.await("showToast 请先验证手机号");
        code.subNote(phone, store.lastSmsCode(phone));
        first.await("startIntent");
        // The phone is now verified, so the refusal comes from the referrer, a fresh number that
        // no account holds.
        register.getIds(app, EncryptionUtils.MD5("abc123"), phone, OldOwners.newPhone());
        second.await("showToast 推荐人未注册");
        assertFalse(second.called("startLoginActivity"));
        // Neither the wrong code nor the unknown referrer created an account.
        assertFalse(store.accounts.containsKey(phone));
    }
}
