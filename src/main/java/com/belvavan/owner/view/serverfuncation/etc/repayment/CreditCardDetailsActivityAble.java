/*
 * View callbacks for the bound credit card repayment details screen: loading dialog, toasts,
 * delivered details or a load error, refresh, and sendOK.
 */
package com.belvavan.owner.view.serverfuncation.etc.repayment;

import com.belvavan.owner.entity.CreditCardDetailsInfo;

/**
 * 绑定信用卡还款
 */

public interface CreditCardDetailsActivityAble {
    void startActivity(String id);
    void showToast(String text);

    void showLoadingCircle();
    void hideLoadingCircle();
    void setUpdate();
    void sendEntity(CreditCardDetailsInfo creditCardDetailsInfo);
    void sendEntityError();
    void setRefresh();
    void sendOK();
}
