package com.belvavan.owner.owner.home.mine.wallet.bank.addbank;

import com.belvavan.owner.owner.base.MainView;

/**
 * The add-card steps as BankCardPresenter sees them: each accepted check moves the step on.
 */
public interface BankCardView extends MainView {
    /**
     * The SMS code was right: check the phone against the card.
     */
    void submitBankInfo(String phone);

    /**
     * The phone was accepted for the card: bind it.
     */
    void bindBankCard();

    /**
     * The card was accepted (step one) or bound (step two).
     */
    void navigateToNext();

    /**
     * The SMS code was sent.
     */
    void startCodeTimer();
}
