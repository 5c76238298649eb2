/*
 * Declares view callbacks for showPro and hidePro, navigation, a loading indicator and messages.
 */
package com.belvavan.owner.view.mine;

public interface ForgetPayPwdSecondActivityAble {
    void showPro();
    void hidePro();
    void startIntent();
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
