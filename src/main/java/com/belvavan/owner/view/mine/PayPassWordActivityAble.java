/*
 * Declares view callbacks for setChangePayPwdAcc and setSetPayPwdAcc, a loading indicator and
 * messages.
 */
package com.belvavan.owner.view.mine;

public interface PayPassWordActivityAble {
    void setChangePayPwdAcc();
    void setSetPayPwdAcc();
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
