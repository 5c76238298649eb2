/*
 * Contract for the first registration step: read the phone and code, run the send-code countdown,
 * show loading, and submit the code.
 */
package com.belvavan.owner.view.loginregister;

public interface RegisterFirstActivityAble {
    String getNote();

    String getName();

    void showToast(String msg);

    void startIntent();

    void countDownStart(String num);

    void countDownStop();

    void showLoadingCircle();

    void hideLoadingCircle();

    void subNote();
}
