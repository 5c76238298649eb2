package com.belvavan.owner.owner.home.goods.goodinfo;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.GoodsInfoEntity;

/**
 * The goods of one car, as their presenter sees them.
 */
public interface GoodsInfoView extends MainView {
    void showGoodsInfo(GoodsInfoEntity goodsInfoEntity);

    /**
     * Loads the list again, e.g. after a quote was taken.
     */
    void refresh();
}
