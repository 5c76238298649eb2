/*
 * Declares view callbacks for normal and error navigation, sendMessageState, startPhone with a
 * phone string, loading and messages.
 */
package com.belvavan.owner.view.mine;

public interface MessageCenterDetailActivityAble {

    void startIntent();
    void startErrorIntent();
    void sendMessageState();
    void startPhone(String phone);
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
