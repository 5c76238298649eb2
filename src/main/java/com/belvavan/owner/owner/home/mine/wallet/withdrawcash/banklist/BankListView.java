/*
 * Supplies the list that receives the card adapter, and takes the card picked from it.
 */
package com.belvavan.owner.owner.home.mine.wallet.withdrawcash.banklist;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.BankResult;
import com.belvavan.owner.owner.view.XRecyclerView;

/**
 * 选择银行卡 as BankListPresenter sees it.
 */
public interface BankListView extends MainView {
    XRecyclerView getBanklist();

    void onBankSelected(BankResult.ResultBean data);
}
