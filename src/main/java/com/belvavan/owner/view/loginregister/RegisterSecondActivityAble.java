/*
 * Contract for the second registration step: read both passwords, show loading and messages, and
 * go on or return to login.
 */
package com.belvavan.owner.view.loginregister;

public interface RegisterSecondActivityAble {
    String getPwd();

    String getPwdAgain();

    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String msg);

    void startIntent();

    void startLoginActivity();
}
