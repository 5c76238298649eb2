package com.belvavan.owner.owner.home.mine.payment.paymentwithdraw;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.BankResult;

/**
 * The advance-freight withdrawal as PayMentWithDrawPresenter sees it.
 */
public interface PayMentWithDrawView extends MainView {
    /**
     * The wallet's cards; null when none is bound.
     */
    void showBankResult(BankResult bankResult);

    void finishWithResult();

    /**
     * The pay password was right: withdraw now.
     */
    void performWithdraw();
}
