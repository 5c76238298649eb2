/*
 * View callbacks for toast messages and for showing or hiding a loading indicator.
 */
package com.belvavan.owner.view.serverfuncation.etc.consume;

public interface RepaymentAble {
    void showToast(String text);

    void showLoadingCircle();

    void hideLoadingCircle();
}
