/*
 * Declares view callbacks that receive a MessageCenter entity or an error signal, start
 * navigation, toggle a loading indicator and show messages.
 */
package com.belvavan.owner.view.mine;

import com.belvavan.owner.entity.MessageCenter;

public interface MessageCenterActivityAble {
    void sendEntity(MessageCenter entity);
    void startIntent();
    void sendEntityError();
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
