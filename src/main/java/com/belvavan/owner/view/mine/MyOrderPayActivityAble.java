/*
 * Declares a payment view contract that receives an untyped entity or an error and is told of
 * top-up, wallet and union order strings, password state, payment and top-up success,
 * setInsureDriver and result finishing, plus loading and message hooks.
 */
package com.belvavan.owner.view.mine;

public interface MyOrderPayActivityAble {
    void sendEntity(Object entity);
    void sendError();
    void setResultFinish();
    void setTopUp();
    void setWalletOrderSuccess(String unionOrder);
    void setUnionOrder(String unionOrder);
    void setPasswordState(boolean state);
    void paySuccess();
    void setInsureDriver();
    void topUpSuccess();
     void showLoadingCircle();

     void hideLoadingCircle();

     void showToast(String message);
}
