package com.belvavan.owner.owner.home.mine.payment.repayment;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.RePayListEntity;
import com.belvavan.owner.owner.view.XRecyclerView;

/**
 * 待回款 as RePaymentPresenter sees it.
 */
public interface RePaymentView extends MainView {
    XRecyclerView getRecycleView();

    /**
     * The totals of all orders whose money can be withdrawn.
     */
    void showSummary(RePayListEntity result);

    void showEmpty();

    void showContent();

    /**
     * Withdraw the money of this one order.
     */
    void openWithdraw(RePayListEntity.ResultBean.OrdersBean ordersBean);
}
