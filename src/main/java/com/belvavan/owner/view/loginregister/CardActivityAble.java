/*
 * Contract a presenter uses to show messages and loading state, and to close the card screen.
 */
package com.belvavan.owner.view.loginregister;

public interface CardActivityAble {
    void showToast(String message);

    void showLoadingCircle();

    void hideLoadingCircle();

    void finishOwn();
}
