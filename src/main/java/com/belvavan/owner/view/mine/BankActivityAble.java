/*
 * Declares view callbacks for showing a BankResult card or hiding it, for sendBank and showWuKa,
 * and for a loading indicator and message strings.
 */
package com.belvavan.owner.view.mine;

import com.belvavan.owner.entity.BankResult;

public interface BankActivityAble {
    void sendBank();
    void showWuKa();
    void showBankCard(BankResult result);
    void hideBankCard();
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
