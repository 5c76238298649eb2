/*
 * Declares a view contract that supplies getEdt text, receives a BankResult, handles sendMyServer
 * and sendSuccess, and toggles loading and messages.
 */
package com.belvavan.owner.view.mine;

import com.belvavan.owner.entity.BankResult;

public interface WithdrawDepositActivityAble {
    String getEdt();
    void sendBankEntity(BankResult entity);
    void sendMyServer();
    void sendSuccess();
     void showLoadingCircle();

     void hideLoadingCircle();

     void showToast(String message);
}
