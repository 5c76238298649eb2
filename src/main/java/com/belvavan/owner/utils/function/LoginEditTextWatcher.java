package com.belvavan.owner.utils.function;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.belvavan.owner.R;

/**
 * 登录按钮: the button can be pressed only while both fields are filled in, the phone-and-code pair
 * also needing an 11-digit phone number.
 */
public class LoginEditTextWatcher {
    private final Button button;

    public LoginEditTextWatcher(Button button) {
        this.button = button;
    }

    /**
     * Phone number (or account) and password: both must be filled in.
     */
    public void loginEdit(final EditText name, final EditText pwd) {
        watch(name, pwd, 1);
    }

    /**
     * Phone number and SMS code: an 11-digit number and a code.
     */
    public void noteEdit(final EditText phone, final EditText note) {
        watch(phone, note, 11);
    }

    private void watch(final EditText first, final EditText second, final int firstLength) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                check(first, second, firstLength);
            }
        };
        first.addTextChangedListener(watcher);
        second.addTextChangedListener(watcher);
        check(first, second, firstLength);
    }

    private void check(EditText first, EditText second, int firstLength) {
        boolean filled = first.getText().toString().trim().length() >= firstLength
                && second.getText().toString().trim().length() > 0;
        button.setEnabled(filled);
        button.setBackgroundResource(filled ? R.drawable.btn_circle_true : R.drawable.btn_circle_false);
    }
}
