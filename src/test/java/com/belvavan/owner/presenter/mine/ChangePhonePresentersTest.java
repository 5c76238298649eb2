/*
 * Tests the two-step phone change. ChangePhoneFirstPresenter checks the current password by its
 * MD5 digest, then ChangePhoneSecondPresenter sends a code to the new number and, on subNote,
 * moves the account to that number. The shared store keys accounts by phone, so success shows as
 * the same account object found under the new number. The refusal test covers a wrong password, a
 * wrong code and a number another account holds; none of them reaches startIntent or sendServer.
 */
package com.belvavan.owner.presenter.mine;

import android.app.Application;

import com.belvavan.owner.OldOwners;
import com.belvavan.owner.Views;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.view.mine.ChangePhoneFirstActivityAble;
import com.belvavan.owner.view.mine.ChangePhoneSecondActivityAble;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/**
 * Changing the phone as ChangePhoneFirstActivity and ChangePhoneSecondActivity do: the password,
 * then the new number's SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhonePresentersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void changesThePhoneAfterThePasswordAndTheNewNumbersCode() {
        Store store = OldOwners.store();
        Store.Account account = OldOwners.signedIn(app, "123456");
        Views<ChangePhoneFirstActivityAble> first = Views.of(ChangePhoneFirstActivityAble.class);
        // judgePWD compares digests, so the MD5 of the plain password is passed; startIntent means
        // the password matched.
        new ChangePhoneFirstPresenter(first.view).judgePWD(app, account.id, EncryptionUtils.MD5("123456"));
        first.await("startIntent");

        String phone = OldOwners.newPhone();
        // The screen's phoneText answer and the getNote argument are the same new number.
        Views<ChangePhoneSecondActivityAble> second = Views.of(ChangePhoneSecondActivityAble.class).answer("phoneText", phone);
        ChangePhoneSecondPresenter presenter = new ChangePhoneSecondPresenter(app, second.view);
        presenter.getNote(phone);
        second.await("showToast 验证码发送成功");
        presenter.subNote(phone, store.lastSmsCode(phone));
        // sendServer follows a correct code for a free number, and the account's phone has changed
        // by the time it is seen.
        second.await("sendServer");
        assertEquals(phone, account.phone);
        // assertSame rather than assertEquals: the map must point the new phone at the very same
        // account object.
        assertSame(account, store.accounts.get(phone));
    }

    @Test
    public void refusesAWrongPasswordAWrongCodeAndANumberInUse() {
        Store store = OldOwners.store();
        Store.Account account = OldOwners.signedIn(app, "123456");
        Views<ChangePhoneFirstActivityAble> first = Views.of(ChangePhoneFirstActivityAble.class);
        // The digest of a different password is refused, and the screen is not advanced.
        new ChangePhoneFirstPresenter(first.view).judgePWD(app, account.id, EncryptionUtils.MD5("654321"));
        first.await("showToast 原密码错误");

        // A second account is created so that its phone is already in use.
        String taken = OldOwners.create("123456").phone;
        Views<ChangePhoneSecondActivityAble> second = Views.of(ChangePhoneSecondActivityAble.class).answer("phoneText", taken);
        ChangePhoneSecondPresenter presenter = new ChangePhoneSecondPresenter(app, second.view);
        presenter.getNote(taken);
        second.await("showToast 验证码发送成功");
        // Chooses whichever of "0000" and "1111" differs from the issued code.
        presenter.subNote(taken, store.lastSmsCode(taken).equals("0000") ? "1111" : "0000");
        second.await("showToast 验证码错误");
        // The correct code passes the check, and the number is then refused because another
        // account holds it.
        presenter.subNote(taken, store.lastSmsCode(taken));
        second.await("showToast 该手机号已注册");
        assertFalse(first.called("startIntent"));
        assertFalse(second.called("sendServer"));
        // The signed-in account still sits under its original phone.
        assertSame(account, store.accounts.get(account.phone));
    }
}
