/*
 * Walks the five screens of binding a card, each built from the intent the previous one started:
 * the pay password, the card and ID numbers, the bank's phone, and then the SMS code. A wrong code
 * is tried before the right one, and the wallet must still have no card after the wrong one. The
 * bound card is then read both from the wallet and from a freshly built bank screen.
 */
package com.belvavan.owner.view.mine.mywallet.addbank;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.OldGoodsData;
import com.belvavan.owner.OldMineData;
import com.belvavan.owner.R;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.view.mine.mywallet.BankActivity;
import com.belvavan.server.OldMine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.Clicks.click;
import static com.belvavan.owner.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 添加银行卡: pay password, card number and ID card, the bank's phone and the code sent to it, then
 * the card is bound.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBankCardTest {

    @Test
    public void bindsACard() {
        OldMineData data = OldMineData.owner();
        OldMine.Wallet wallet = data.mine.wallet(data.owner.id);
        // The first step is given 123456, whose digest is stored here, so the entered password
        // matches the wallet's.
        wallet.payPassword = EncryptionUtils.MD5("123456");
        BankActivity bank = Robolectric.buildActivity(BankActivity.class).setup().get();
        // With no card the bank screen shows its empty view, and the add link is clicked only
        // after that view appears.
        idleUntil(() -> bank.findViewById(R.id.rel_bank_wuka).isShown());
        click(bank.findViewById(R.id.txt_bank_addcard));

        EnterPwdActivity pwd = Robolectric.buildActivity(EnterPwdActivity.class,
                OldGoodsData.started(bank, EnterPwdActivity.class)).setup().get();
        ((EditText) pwd.findViewById(R.id.edt_addbank_enterpwd)).setText("123456");
        click(pwd.findViewById(R.id.btn_enterpwd_next));

        EnterBankActivity card = Robolectric.buildActivity(EnterBankActivity.class,
                OldGoodsData.started(pwd, EnterBankActivity.class)).setup().get();
        // The holder name is already filled in on this screen; the test never types it.
        assertEquals("李四", ((EditText) card.findViewById(R.id.txt_addbank_name)).getText().toString());
        ((EditText) card.findViewById(R.id.edt_addbank_entercard)).setText("6222021234567890123");
        ((EditText) card.findViewById(R.id.edt_addbank_enteridcard)).setText("110101199001011234");
        click(card.findViewById(R.id.btn_addbank_next));

        Intent toPhone = OldGoodsData.started(card, EnterPhoneActivity.class);
        // The bank name arrives with the intent from the card step; the test never types it.
        assertEquals("工商银行", toPhone.getStringExtra("bankName"));
        EnterPhoneActivity phone = Robolectric.buildActivity(EnterPhoneActivity.class, toPhone).setup().get();
        ((EditText) phone.findViewById(R.id.edt_addbank_enterphone)).setText("13800001111");
        click(phone.findViewById(R.id.btn_addphone_enterphone_next));

        EnterNoteActivity note = Robolectric.buildActivity(EnterNoteActivity.class,
                OldGoodsData.started(phone, EnterNoteActivity.class)).setup().get();
        click(note.findViewById(R.id.btn_addbank_enternote_send));
        idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = data.goodsData.backend.store.lastSmsCode("13800001111");
        ((EditText) note.findViewById(R.id.edt_addbank_enternote)).setText(code.equals("0000") ? "1111" : "0000");
        click(note.findViewById(R.id.btn_addbank_enternote_next));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code leaves the wallet without a card.
        assertNull(wallet.card);
        ((EditText) note.findViewById(R.id.edt_addbank_enternote)).setText(code);
        click(note.findViewById(R.id.btn_addbank_enternote_next));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        click(done.findViewById(R.id.txt_success_ok));
        OldGoodsData.started(note, BankActivity.class);
        assertEquals("6222021234567890123", wallet.card.cardNum);
        assertEquals("13800001111", wallet.card.phoneNumber);

        BankActivity bound = Robolectric.buildActivity(BankActivity.class).setup().get();
        TextView number = bound.findViewById(R.id.txt_bank_number);
        // The bound number is masked to its first and last four digits, so 6222021234567890123
        // shows as 6222 **** **** 0123.
        idleUntil(() -> "6222 **** **** 0123".equals(number.getText().toString()));
    }
}
