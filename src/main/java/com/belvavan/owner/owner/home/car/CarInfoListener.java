package com.belvavan.owner.owner.home.car;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.belvavan.owner.owner.adapter.GoodsAdapter;
import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.GoodsListEntity;
import com.belvavan.owner.owner.entity.QueryCarsEntity;

/**
 * The "发布车辆" tab, as its presenter sees it: the owner's car with its routes, and the screens
 * it opens for a goods entry.
 */
public interface CarInfoListener extends MainView {
    void bindAdapter(GoodsAdapter adapter);

    RecyclerView getListView();

    void openGoodsDetails(GoodsListEntity.ResultBean bean);

    void openMatching(GoodsListEntity.ResultBean bean, int type);

    LinearLayout getEmptyLayout();

    void showCarInfo(QueryCarsEntity carInfo);
}
