/*
 * View callbacks that the details presenters use to drive a repayment details screen, implemented
 * by both details activities.
 */
package com.belvavan.owner.view.serverfuncation.etc.repayment;

import com.belvavan.owner.entity.WuzhangqiDetailsInfo;

public interface WuzhangqiDetailsActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void setUpdate();
    void startActivity(String id);
    void sendEntity(WuzhangqiDetailsInfo wuzhangqiDetailsInfo);
    void sendEntityError();
    void showToast(String text);
    void setRefresh();
    void sendOK();
}
