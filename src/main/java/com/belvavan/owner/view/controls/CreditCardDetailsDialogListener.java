/*
 * Declares three no-argument callbacks: tv_repayment, tv_repaymentt and tv_repaymenttt.
 */
package com.belvavan.owner.view.controls;

public interface CreditCardDetailsDialogListener {
    void tv_repayment();

    void tv_repaymentt();

    void tv_repaymenttt();
}
