/*
 * View callbacks that drive the credit card consumption detail screen: loading indicator, toasts,
 * a delivered entity or a load error, and refresh.
 */
package com.belvavan.owner.view.serverfuncation.etc.repayment;

import com.belvavan.owner.entity.CreditCardDetailsInfo;

/**
 * 信用卡消费详情
 */

public interface CreditCardActivityAble {
    void startActivity(String id);
    void showToast(String text);

    void showLoadingCircle();
    void setUpdate();
    void sendEntity(CreditCardDetailsInfo creditCardDetailsInfo);
    void sendEntityError();
    void setRefresh();

    void hideLoadingCircle();

}
