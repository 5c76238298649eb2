/*
 * View callbacks a presenter uses for toasts and loading.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

/**
 * 保险详细
 */
public interface GuaranteeDetailActivityAble {
    void showToast(String str);
    void showLoadingCircle();
    void hideLoadingCircle();
}
