/*
 * View callbacks for a repayment record screen: loading indicator, toasts, a delivered
 * RefundActivityInfo or a load error, refresh, and sendOK.
 */
package com.belvavan.owner.view.serverfuncation.etc.repayment;

import com.belvavan.owner.entity.RefundActivityInfo;

/**
 *  还款调记录
 */

public interface RefundActivityAble {

    void startActivity(String id);
    void showToast(String text);

    void showLoadingCircle();
    void setUpdate();
    void sendEntity(RefundActivityInfo refundActivityInfo);
    void sendEntityError();
    void setRefresh();
    void hideLoadingCircle();
    void sendOK();
}
