package com.belvavan.owner.owner.home.mine.register;

import android.widget.Button;
import android.widget.EditText;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.view.ClearEditText;

/**
 * 注册, both steps: the phone and its SMS code with an optional referrer, then the password. Each
 * step answers null for the fields that belong to the other.
 */
public interface RegisterView extends MainView {
    ClearEditText getPhoneInput();

    EditText getPasswordInput();

    EditText getCodeInput();

    Button getSubmitButton();

    /**
     * The code was sent: the send button waits before it sends another.
     */
    void startCountdown();

    /**
     * The account exists now: on to logging in with it.
     */
    void navigateToLogin();

    /**
     * The phone's code was right: on to the password.
     */
    void openSecondStep();

    void submitRegister();
}
