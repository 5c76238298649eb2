package com.belvavan.owner.owner.home.goods.matching;

import com.belvavan.owner.owner.adapter.ChooseCarsAdapter;
import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.ChooseCarsListEntity;

/**
 * The cars matched to a goods entry, as their presenter sees them.
 */
public interface MatchingView extends MainView {
    void showCargoDetail(ChooseCarsListEntity entity);

    void setCarAdapter(ChooseCarsAdapter adapter);

    void showShortToast(String msg);

    /**
     * Asks whether the car is the one to carry the goods.
     */
    void showConfirmDialog(ChooseCarsListEntity.ResultBean.CarListBean carBean);

    void finishWithResult();

    /**
     * A car was chosen: the order is made.
     */
    void showSuccess();
}
