/*
 * Declares view callbacks that receive a MyOrderDetail entity or an error signal, finish the
 * detail screen, start navigation, toggle loading and show messages.
 */
package com.belvavan.owner.view.mine;

import com.belvavan.owner.entity.MyOrderDetail;

public interface MyOrderDetailActivityAble {
    void sendEntity(MyOrderDetail entity);
    void setEntityError();
    void finishOrderDetail();
    void startIntent();
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
