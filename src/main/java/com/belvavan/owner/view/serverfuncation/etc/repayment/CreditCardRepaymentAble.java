/*
 * Callbacks CreditCardRepaymentPresenter uses for progress and toast messages.
 */
package com.belvavan.owner.view.serverfuncation.etc.repayment;

public interface CreditCardRepaymentAble {

    void showToast(String string);
    void showLoadingCircle();
    void hideLoadingCircle();
}
