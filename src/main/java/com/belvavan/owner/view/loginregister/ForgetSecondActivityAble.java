/*
 * Contract for the second forgot-password step: read both passwords, show messages, hand back a
 * result object and move on.
 */
package com.belvavan.owner.view.loginregister;

public interface ForgetSecondActivityAble {
    String getPwd();

    String getPwdAgain();

    void showToast(String message);

    void startIntent();

    void sendEntity(Object object);
}
