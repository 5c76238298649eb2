/*
 * Declares wallet view callbacks for a MyWallet amount through sendMoney, an untyped entity or an
 * error, enabled on and off, a no-ID-card dialog, sendBankTrue and sendBankFalse, loading and
 * messages.
 */
package com.belvavan.owner.view.mine;

import com.belvavan.owner.entity.MyWallet;

public interface MyWalletActivityAble {
    void sendMoney(MyWallet entity);
    void setEnabledTrue();
    void setEnabledFalse();
    void sendEntity(Object entity);
    void showNoIdCardDialog();
    void sendError();
    void sendBankTrue();
    void sendBankFalse();
     void showLoadingCircle();

     void hideLoadingCircle();

     void showToast(String message);
}
