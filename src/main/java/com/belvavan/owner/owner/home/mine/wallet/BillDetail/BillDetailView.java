/*
 * Gives BillDetailPresenter the list widget whose refresh and load-more it controls, a slot for
 * the adapter it creates once, and the empty and content states it switches between.
 */
package com.belvavan.owner.owner.home.mine.wallet.BillDetail;

import com.belvavan.owner.owner.adapter.BillDetailAdapter;
import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.view.XRecyclerView;

/**
 * 账单明细 as BillDetailPresenter sees it.
 */
public interface BillDetailView extends MainView {
    XRecyclerView getListView();

    void setListAdapter(BillDetailAdapter adapter);

    void showEmpty();

    void showContent();
}
