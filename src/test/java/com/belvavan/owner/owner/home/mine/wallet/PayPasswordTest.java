/*
 * Robolectric tests of setting, changing and resetting the pay password. Each outcome is checked
 * both by the toast shown and by the password stored in the owner's wallet. UnRemberPayPwdActivity
 * sets a first password or resets a forgotten one, chosen by its type extra. RemberPayPwdActivity
 * changes the password when given the old one.
 */
package com.belvavan.owner.owner.home.mine.wallet;

import android.content.Intent;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.home.mine.setting.changephone.ChangePhoneActivity;
import com.belvavan.owner.owner.home.mine.wallet.paypsd.PayPassWordActivity;
import com.belvavan.owner.owner.home.mine.wallet.paypsd.remberpaypwd.RemberPayPwdActivity;
import com.belvavan.owner.owner.home.mine.wallet.paypsd.unremberpaypwd.UnRemberPayPwdActivity;
import com.belvavan.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belvavan.owner.owner.home.mine.wallet.WalletFixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    @Test
    public void aFirstPayPasswordIsSetAndThenChangedWithTheOldOne() {
        Store.Account owner = signedIn("0", "");
        UnRemberPayPwdActivity set = open(UnRemberPayPwdActivity.class, new Intent().putExtra("type", "setpaypwd"));
        assertEquals("设置支付密码", ((TitleView) set.findViewById(R.id.unremberpaypwd_title)).getTitle());
        type(set, R.id.et_new_paypwd, "246810");
        type(set, R.id.et_re_new_paypwd, "246810");
        click(set, R.id.btn_setpaypwd_commit);
        toast("支付密码设置成功");
        // A successful set closes the screen with RESULT_OK.
        finishedOk(set);
        assertEquals("246810", wallet(owner).payPassword);

        PayPassWordActivity entry = open(PayPassWordActivity.class, new Intent());
        click(entry, R.id.re_rember_psd);
        RemberPayPwdActivity change = open(RemberPayPwdActivity.class, started(entry, RemberPayPwdActivity.class));
        // The old password typed here must match the one just set.
        type(change, R.id.et_paypwd, "246810");
        type(change, R.id.et_new_paypwd, "135791");
        type(change, R.id.et_re_new_paypwd, "135791");
        click(change, R.id.btn_setpay_pwd_commit);
        toast("支付密码修改成功");
        assertEquals("135791", wallet(owner).payPassword);
        // A forgotten one is replaced through the phone (ChangePhoneTest).
        click(entry, R.id.re_forget_psd);
        assertEquals("forget_paypwd", started(entry, ChangePhoneActivity.class).getStringExtra("type"));
    }

    @Test
    public void aPayPasswordIsSixDigitsTypedTwiceAlikeAndChangedOnlyWithTheRightOldOne() {
        Store.Account owner = signedIn("0", "");
        UnRemberPayPwdActivity set = open(UnRemberPayPwdActivity.class, new Intent().putExtra("type", "setpaypwd"));
        // Five digits fail the six-digit rule even though both fields agree.
        type(set, R.id.et_new_paypwd, "12345");
        type(set, R.id.et_re_new_paypwd, "12345");
        click(set, R.id.btn_setpaypwd_commit);
        toast("支付密码须为6位数字");
        type(set, R.id.et_new_paypwd, "123456");
        // Both entries are six digits but differ in the last one, so they do not match.
        type(set, R.id.et_re_new_paypwd, "123457");
        click(set, R.id.btn_setpaypwd_commit);
        toast("两次输入的支付密码不一致");
        // A failed check leaves the screen open and the stored password unchanged.
        assertFalse(set.isFinishing());
        assertEquals("", wallet(owner).payPassword);

        // Sets a known password directly in the Store for the change and reset checks below.
        wallet(owner).payPassword = PAY_PASSWORD;
        RemberPayPwdActivity change = open(RemberPayPwdActivity.class, new Intent());
        // 000000 is not PAY_PASSWORD, so the change is refused.
        type(change, R.id.et_paypwd, "000000");
        type(change, R.id.et_new_paypwd, "112233");
        type(change, R.id.et_re_new_paypwd, "112233");
        click(change, R.id.btn_setpay_pwd_commit);
        toast("原支付密码错误");
        // The reset type carries the SMS code in its code extra. No code was requested for this
        // phone in this test, so 000000 is refused.
        UnRemberPayPwdActivity reset = open(UnRemberPayPwdActivity.class, new Intent().putExtra("type", "forgetpaypwd").putExtra("code", "000000"));
        type(reset, R.id.et_new_paypwd, "112233");
        type(reset, R.id.et_re_new_paypwd, "112233");
        click(reset, R.id.btn_setpaypwd_commit);
        toast("验证码错误");
        // Neither the refused change nor the refused reset altered the stored password.
        assertEquals(PAY_PASSWORD, wallet(owner).payPassword);
    }
}
