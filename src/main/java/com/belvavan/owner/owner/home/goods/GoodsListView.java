package com.belvavan.owner.owner.home.goods;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.GoodsListEntity;
import com.belvavan.owner.owner.view.CarResourceFilterView;
import com.belvavan.owner.owner.view.XRecyclerView;

/**
 * The goods market, as its presenter sees it.
 */
public interface GoodsListView extends MainView {
    XRecyclerView getListView();

    CarResourceFilterView getFilterView();

    void onGoodsItemClick(GoodsListEntity.ResultBean good);

    /**
     * Calls the shipper of a goods entry at this number.
     */
    void callPhone(String phone);

    void setNoData();

    void setHasData();

    void openInvitation();
}
