/*
 * Contract for the first forgot-password step: read the phone and code, run the send-button
 * countdown, and go on to the next step.
 */
package com.belvavan.owner.view.loginregister;

public interface ForgetFirstActivityAble {
    String getNote();

    String getName();

    void showToast(String msg);

    void startIntent();

    void countDownStart(String num);

    void countDownStop();

    void change();
}
