/*
 * Declares view callbacks that receive an untyped entity, start navigation, toggle loading and
 * show messages.
 */
package com.belvavan.owner.view.mine;

public interface MyInformationActivityAble {
    void sendEntity(Object entity);
    void startIntent();
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
