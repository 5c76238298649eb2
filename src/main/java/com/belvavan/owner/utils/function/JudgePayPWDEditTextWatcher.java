/*
 * Keeps a submit button enabled only while each registered field holds exactly six characters
 * after trimming, and clears the screen's two password hints on every edit. The same watcher is
 * attached to all the fields, so a change in any one rechecks them all.
 */
package com.belvavan.owner.utils.function;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.belvavan.owner.R;
import com.belvavan.owner.view.mine.RememberPayPwdActivityAble;

/**
 * 支付密码输入监听: the submit button is enabled only while every watched field holds a
 * six-digit pay password; any edit hides the screen's old and new password hints.
 */
public class JudgePayPWDEditTextWatcher implements TextWatcher {
    private final Button button;
    private final RememberPayPwdActivityAble rememberPayPwdActivityAble;
    private EditText[] editTexts = new EditText[0];

    public JudgePayPWDEditTextWatcher(Button button, RememberPayPwdActivityAble rememberPayPwdActivityAble) {
        this.button = button;
        this.rememberPayPwdActivityAble = rememberPayPwdActivityAble;
    }

    /**
     * Unlike the plain all-fields watcher, this does not check on registration, so the button
     * keeps its current state until the first edit.
     */
    public void addAllEditText(EditText... editTexts) {
        this.editTexts = editTexts;
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        rememberPayPwdActivityAble.hideOldJudge();
        rememberPayPwdActivityAble.hideNewJudge();
        boolean full = true;
        for (EditText editText : editTexts) {
            // Exactly six: "12345" and "1234567" both disable the button, and because of the trim,
            // spaces alone never count.
            if (editText.getText().toString().trim().length() != 6) {
                full = false;
            }
        }
        button.setEnabled(full);
        button.setBackgroundResource(full ? R.drawable.btn_circle_true : R.drawable.btn_circle_false);
    }
}
