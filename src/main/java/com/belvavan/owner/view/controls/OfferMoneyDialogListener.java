/*
 * One callback, confirmClick, taking a String argument named money.
 */
package com.belvavan.owner.view.controls;

public interface OfferMoneyDialogListener {
    void confirmClick(String money);
}
