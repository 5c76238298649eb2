/*
 * Covers changing the account phone and resetting a forgotten pay password, both through
 * ChangePhoneActivity. Changing the phone first needs the login password on IdentifyPsdActivity.
 * That screen starts ChangePhoneActivity for a result and finishes once RESULT_OK comes back. With
 * the type extra forget_paypwd, the same ChangePhoneActivity checks a code sent to the account's
 * own phone and hands on to UnRemberPayPwdActivity. Each SMS code is read from the in-memory
 * store.
 */
package com.belvavan.owner.owner.home.mine.setting.changephone;

import android.app.Activity;
import android.content.Intent;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.home.mine.wallet.paypsd.unremberpaypwd.UnRemberPayPwdActivity;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.server.Store;
import com.belvavan.owner.owner.home.mine.wallet.charge.MyChargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belvavan.owner.owner.home.mine.wallet.WalletFixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    @Test
    public void thePhoneIsChangedAfterTheLoginPasswordWithACodeSentToTheNewPhone() {
        Store.Account owner = signedIn("0", PAY_PASSWORD);
        IdentifyPsdActivity identify = open(IdentifyPsdActivity.class, new Intent());
        type(identify, R.id.edt_identify_pwd, "wrong1");
        click(identify, R.id.btn_identify_next);
        // A wrong login password keeps the owner on this screen.
        toast("登录密码错误");
        assertFalse(identify.isFinishing());
        type(identify, R.id.edt_identify_pwd, "abc123");
        click(identify, R.id.btn_identify_next);
        // The change screen is started for a result, so the test replays that result to the
        // identify screen afterwards.
        Intent toChange = started(identify, ChangePhoneActivity.class);

        ChangePhoneActivity change = open(ChangePhoneActivity.class, toChange);
        assertEquals("更改手机号码", ((TitleView) change.findViewById(R.id.setting_title)).getTitle());
        type(change, R.id.tv_phone, "13700001111");
        click(change, R.id.get_phone_code);
        toast("验证码已发送");
        type(change, R.id.et_phone_code, store().lastSmsCode("13700001111"));
        click(change, R.id.btn_changephone);
        toast("手机号更换成功");
        finishedOk(change);
        assertEquals("13700001111", owner.phone);
        // The new phone is both in the store and in the phone saved on the device.
        assertEquals("13700001111", UserUtils.getPhone(change));

        shadowOf(identify).receiveResult(toChange, Activity.RESULT_OK, new Intent());
        finishedOk(identify);
    }

    @Test
    public void aNewPhoneMustBeFreeAndItsCodeRight() {
        Store.Account owner = signedIn("0", PAY_PASSWORD);
        Store.Account other = account("李四");
        ChangePhoneActivity change = open(ChangePhoneActivity.class, new Intent());
        type(change, R.id.tv_phone, other.phone);
        click(change, R.id.get_phone_code);
        // A phone that belongs to another account gets no code.
        toast("该手机号已注册");
        type(change, R.id.tv_phone, "13700002222");
        click(change, R.id.get_phone_code);
        toast("验证码已发送");
        // The typed code is made to differ from the real one: 111111 when the real one is 000000,
        // else 000000.
        type(change, R.id.et_phone_code, "000000".equals(store().lastSmsCode("13700002222")) ? "111111" : "000000");
        click(change, R.id.btn_changephone);
        toast("验证码错误");
        assertFalse(change.isFinishing());
        // The owner keeps the phone derived from the id, such as 13900000042 for id 42. The id
        // must be numeric for parseInt to succeed.
        assertEquals(String.format("139%08d", Integer.parseInt(owner.id)), owner.phone);
    }

    @Test
    public void aForgottenPayPasswordIsReplacedAfterTheCodeSentToTheAccountsOwnPhone() {
        Store.Account owner = signedIn("0", PAY_PASSWORD);
        ChangePhoneActivity verify = open(ChangePhoneActivity.class, new Intent().putExtra("type", "forget_paypwd"));
        // In this mode the phone field is filled with the account's phone and cannot be edited.
        assertEquals(owner.phone, text(verify, R.id.tv_phone));
        assertFalse(verify.findViewById(R.id.tv_phone).isEnabled());
        click(verify, R.id.get_phone_code);
        toast("验证码已发送");
        type(verify, R.id.et_phone_code, store().lastSmsCode(owner.phone));
        click(verify, R.id.btn_changephone);
        Intent toReset = started(verify, UnRemberPayPwdActivity.class);
        // The reset screen is told it comes from a forgotten pay password.
        assertEquals("forgetpaypwd", toReset.getStringExtra("type"));

        UnRemberPayPwdActivity reset = open(UnRemberPayPwdActivity.class, toReset);
        type(reset, R.id.et_new_paypwd, "864200");
        type(reset, R.id.et_re_new_paypwd, "864200");
        click(reset, R.id.btn_setpaypwd_commit);
        toast("支付密码重置成功");
        finishedOk(reset);
        // The new pay password is stored on the wallet.
        assertEquals("864200", wallet(owner).payPassword);
        shadowOf(verify).receiveResult(toReset, Activity.RESULT_OK, new Intent());
        finishedOk(verify);
    }

    @Test
    public void theUnusedTopUpScreenOpens() {
        // Only checks that the top-up screen opens with its title.
        MyChargeActivity charge = open(MyChargeActivity.class, new Intent());
        assertEquals("充值", ((com.belvavan.owner.base.view.TitleView) charge.findViewById(R.id.charge_title)).getTitle());
    }
}
