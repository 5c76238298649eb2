/*
 * Declares view callbacks that start navigation, toggle a loading indicator and show messages.
 */
package com.belvavan.owner.view.mine;

public interface EnterPwdActivityAble {
    void startIntent();
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
