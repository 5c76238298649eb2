package com.belvavan.owner.owner.home.mine.carriage;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.CarriageEntity;
import com.belvavan.owner.owner.view.XRecyclerView;

/**
 * 运费明细列表, as CarriageListPresenter sees it.
 */
public interface CarriageActionListener extends MainView {
    /**
     * The list the entries go into.
     */
    XRecyclerView getRecyclerView();

    /**
     * The list whose refresh spinner stops when the answer came.
     */
    XRecyclerView getRefreshRecyclerView();

    void onLoadFinished();

    void showEmptyView();

    void hideEmptyView();

    void openDetail(CarriageEntity.ResultBean.DataBean bean);
}
