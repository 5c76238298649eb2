package com.belvavan.owner.owner.home.mine.wallet.bank;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.BankResult;
import com.belvavan.owner.owner.view.XRecyclerView;

/**
 * The bank card screens (list and unbind) as BankPresenter sees them.
 */
public interface BankView extends MainView {
    void openUnbindBank(BankResult.ResultBean bankResult);

    void showEmptyView();

    void showListView();

    XRecyclerView getRecyclerView();

    /**
     * The pay password was right.
     */
    void onConfirm();
}
