/*
 * The view contract that ForGoodsFragment implements: toasts, page results or errors,
 * confirm-screen launches, and the loading dialog.
 */
package com.belvavan.owner.view.forgoods;

import com.belvavan.owner.entity.ForGoods;

public interface ForGoodsFragmentAble {
    void showToast(String text);
    void sendEntity(ForGoods forGoods);
    void sendEntityError();
    void startActivity(String bidding,String goodsid);
    void showLoadingCircle();
    void hideLoadingCircle();
}
