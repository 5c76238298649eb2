/*
 * Declares view callbacks that receive AvatarData, start navigation, toggle a loading indicator
 * and show messages.
 */
package com.belvavan.owner.view.mine;

import com.belvavan.owner.entity.AvatarData;

public interface EnterBankActivityAble {
    void sendAvatar(AvatarData entity);
    void startIntent();
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
