/*
 * Builds a dialog anchored to the bottom of the screen whose password field is fed only through
 * its keypad listener. onKeyClick edits the digit string, and the sixth digit closes the dialog
 * and passes the password to the callback. The forget link closes the dialog and calls
 * onForgetPassword, while the close button only dismisses it and tells the callback nothing.
 */
package com.belvavan.owner.owner.pay.walletpay;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.PayPwdEditText;

/**
 * Asks for the six-digit pay password on its own keypad, at the bottom of the screen. With the
 * sixth digit it closes and hands the password over. A withdrawal also shows its fee and the
 * total taken from the balance.
 */
public class WalletPayDialog extends Dialog implements KeyboardView.OnKeyClickListener {
    private static final int PWD_LENGTH = 6;
    private final WalletPayCallback callback;
    private final PayPwdEditText pwdText;

    public WalletPayDialog(Context context, WalletPayCallback callback) {
        this(context, null, null, callback);
    }

    public WalletPayDialog(Context context, String rate, String total, WalletPayCallback callback) {
        super(context, R.style.BottomDialogTheme);
        this.callback = callback;
        setContentView(R.layout.wallet_pay_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        pwdText = (PayPwdEditText) findViewById(R.id.wallet_pay_pwd);
        pwdText.setStyle(R.drawable.bg_tv_1px_shape, PWD_LENGTH, 1.0F, R.color.line1, R.color.text_gray_1, 30);
        // Disabled so that the field takes no typed input, and digits reach it only through
        // onKeyClick.
        pwdText.setEnabled(false);
        // The two-argument constructor passes a null rate, so only the withdrawal form shows the
        // fee line.
        if (rate != null) {
            TextView fee = (TextView) findViewById(R.id.wallet_pay_fee);
            fee.setText("手续费：" + rate + "元    合计扣除：" + total + "元");
            fee.setVisibility(View.VISIBLE);
        }
        ((KeyboardView) findViewById(R.id.wallet_pay_keyboard)).setOnKeyClickListener(this);
        findViewById(R.id.wallet_pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.wallet_pay_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is closed before the callback runs, so whatever the callback opens is
                // not left behind it.
                WalletPayDialog.this.callback.onForgetPassword();
            }
        });
    }

    /**
     * Position 11 deletes the last digit; position 9 is blank.
     */
    @Override
    public void onKeyClick(int position, String key) {
        // The field's own text is the only digit state, read again on every key.
        String pwd = pwdText.getPwdText();
        if (position == 11) {
            // Delete on an empty field does nothing.
            if (pwd.length() > 0) {
                pwdText.setText(pwd.substring(0, pwd.length() - 1));
            }
        } else if (position != 9 && pwd.length() < PWD_LENGTH) {
            pwd = pwd + key;
            pwdText.setText(pwd);
            // For example, "12345" plus "6" reaches length 6, so the dialog closes and then the
            // callback gets "123456".
            if (pwd.length() == PWD_LENGTH) {
                dismiss();
                callback.onPasswordEntered(pwd);
            }
        }
    }

    public interface WalletPayCallback {
        void onPasswordEntered(String password);

        void onForgetPassword();
    }
}
