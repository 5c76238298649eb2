/*
 * Runs the three pay-password flows, in order, against one wallet. After each flow the wallet
 * object is read back and compared with EncryptionUtils.MD5 of the typed password, so the stored
 * value is the digest, not the plain text. The order matters: the change flow types the password
 * the first flow set. The reset flow needs no old password, only the SMS code the backend stored
 * for the owner's phone.
 */
package com.belvavan.owner.view.mine.mywallet;

import android.widget.EditText;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.server.OldMine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import org.robolectric.shadows.ShadowToast;

/**
 * 支付密码: set it, change it with the old one, and set a new one with the phone's code.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    /**
     * Sets the text of an EditText on the screen; the id must point to an EditText, or the cast
     * fails.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void setsChangesAndResetsThePayPassword() {
        OldMineData data = OldMineData.owner();
        OldMine.Wallet wallet = data.mine.wallet(data.owner.id);
        PayPassWordActivity safety = Robolectric.buildActivity(PayPassWordActivity.class).setup().get();
        idleUntil(() -> safety.findViewById(R.id.linear_setting_paypwd_state).isShown());
        click(safety.findViewById(R.id.linear_setting_paypassword));
        SettingPayPassWordActivity set = Robolectric.buildActivity(SettingPayPassWordActivity.class,
                OldGoodsData.started(safety, SettingPayPassWordActivity.class)).setup().get();
        type(set, R.id.edt_settingpaypwd_first, "123456");
        type(set, R.id.edt_settingpaypwd_second, "123456");
        click(set.findViewById(R.id.btn_paypassword_setting));
        OldGoodsData.started(set, PayPassWordActivity.class);
        assertEquals(EncryptionUtils.MD5("123456"), wallet.payPassword);

        // This screen is built directly rather than from the safety screen. It needs only the
        // wallet's current password, which is 123456 from the step above.
        RememberPayPwdActivity change = Robolectric.buildActivity(RememberPayPwdActivity.class).setup().get();
        type(change, R.id.edt_original_paypwd, "123456");
        type(change, R.id.edt_paypwd_first, "654321");
        type(change, R.id.edt_paypwd_second, "654321");
        click(change.findViewById(R.id.btn_paypwd_submit));
        OldGoodsData.started(change, PayPassWordActivity.class);
        assertEquals(EncryptionUtils.MD5("654321"), wallet.payPassword);

        ForgetPayPwdFirstActivity forgot = Robolectric.buildActivity(ForgetPayPwdFirstActivity.class).setup().get();
        type(forgot, R.id.edt_forgetpaypwd_phone, data.owner.phone);
        click(forgot.findViewById(R.id.btn_forgetpaypwd_sendnote));
        // The code is read from the backend store only after the toast shows, once the request
        // that sends it has gone through.
        idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(forgot, R.id.edt_forgetpaypwd_note, data.goodsData.backend.store.lastSmsCode(data.owner.phone));
        click(forgot.findViewById(R.id.btn_forgetpaypwd_next));
        // The second step is built from the intent the first step started, so any extras on that
        // intent reach it.
        ForgetPayPwdSecondActivity reset = Robolectric.buildActivity(ForgetPayPwdSecondActivity.class,
                OldGoodsData.started(forgot, ForgetPayPwdSecondActivity.class)).setup().get();
        type(reset, R.id.edt_changepaypwd_first, "112233");
        type(reset, R.id.edt_changepaypwd_second, "112233");
        click(reset.findViewById(R.id.btn_forgetpaypwd_submit));
        OldGoodsData.started(reset, PayPassWordActivity.class);
        assertEquals(EncryptionUtils.MD5("112233"), wallet.payPassword);
    }
}
