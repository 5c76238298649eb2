package com.belvavan.owner.owner.home.mine.payment;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.PayMentWalletEntity;
import com.belvavan.owner.owner.view.XRecyclerView;

/**
 * The advance-freight wallet and its bills as PayMentPresenter sees them.
 */
public interface PaymentView extends MainView {
    /**
     * The bill list, null on the wallet screen.
     */
    XRecyclerView getRecycleView();

    void showWallet(PayMentWalletEntity walletData);

    void showEmpty();

    void showContent();
}
