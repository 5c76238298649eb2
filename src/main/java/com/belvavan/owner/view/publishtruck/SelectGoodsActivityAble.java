/*
 * Callbacks that drive the goods-selection screen: messages, the loading circle, delivered data,
 * selection toggling, the confirmation dialog and navigation.
 */
package com.belvavan.owner.view.publishtruck;

import com.belvavan.owner.entity.SelectGoods;

/**
 * 选择待选货物
 */

public interface SelectGoodsActivityAble {

    void showToast(String msg);

    void showLoadingCircle();

    void hideLoadingCircle();

    void sendEntity(SelectGoods entity);

    void startIntent();

    void selectPosition(int position);

    void showDialog();
}
