/*
 * Declares view callbacks that start navigation, toggle a loading indicator and show a message.
 */
package com.belvavan.owner.view.mine;

public interface ChangePhoneFirstActivityAble {
    void startIntent();
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
