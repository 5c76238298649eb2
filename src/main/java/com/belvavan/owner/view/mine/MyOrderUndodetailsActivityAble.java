/*
 * Declares view callbacks that receive a MyOrderUndodetails entity, start navigation, toggle a
 * loading indicator and show messages.
 */
package com.belvavan.owner.view.mine;

import com.belvavan.owner.entity.MyOrderUndodetails;

public interface MyOrderUndodetailsActivityAble {
    void sendEntity(MyOrderUndodetails entity);
    void startIntent();
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
