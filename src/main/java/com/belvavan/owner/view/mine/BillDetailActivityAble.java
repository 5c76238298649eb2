/*
 * Declares view callbacks that receive a BillDetail or an error signal, plus hooks for a loading
 * indicator and messages.
 */
package com.belvavan.owner.view.mine;

import com.belvavan.owner.entity.BillDetail;

public interface BillDetailActivityAble {
    void sendEntity(BillDetail entity);
    void sendError();
     void showLoadingCircle();

     void hideLoadingCircle();

     void showToast(String message);
}
