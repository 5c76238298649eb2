package com.belvavan.owner.utils.function;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.belvavan.owner.R;

/**
 * 发送验证码按钮: watches the phone field; the send button can be pressed once the number has its
 * 11 digits.
 */
public class EditTextWatcher implements TextWatcher {
    private final Button send;

    public EditTextWatcher(Button send) {
        this.send = send;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean ready = s.toString().trim().length() == 11;
        send.setEnabled(ready);
        send.setBackgroundResource(ready ? R.color.LoginBtnTrue : R.color.SendBtnFalse);
    }
}
