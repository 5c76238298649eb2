package com.belvavan.owner.utils.function;

import android.text.Editable;
import android.widget.Button;

import com.belvavan.owner.view.mine.RememberPWDActivityAble;

/**
 * 修改登录密码: the submit button can be pressed while the old password and both new ones are filled
 * in; editing any of them hides the "两次密码不一致" hint until the next submit.
 */
public class JudgePWDEditTextWatcher extends AllEditTextWatcher {
    private final RememberPWDActivityAble rememberPWDActivityAble;

    public JudgePWDEditTextWatcher(Button button, RememberPWDActivityAble rememberPWDActivityAble) {
        super(button);
        this.rememberPWDActivityAble = rememberPWDActivityAble;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        if (s != null) {
            rememberPWDActivityAble.hideNewJudge();
        }
    }
}
