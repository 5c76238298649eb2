/*
 * Callback contract for a view that shows loading state and receives a union order id.
 */
package com.belvavan.owner.view.serverfuncation.etc.consume;

public interface ETCSubmitAble {
    /**
     * 显示网络加载过程动画
     * */
    void showLoadingCircle();

    /**
     * 关闭网络加载的动画
     * */
    void hideLoadingCircle();

    void setUnionOrder(String unionOrderId);
}
