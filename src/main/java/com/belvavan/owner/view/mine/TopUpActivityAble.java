/*
 * Declares a view contract that supplies a double amount through getEditNumber, plus loading and
 * message hooks.
 */
package com.belvavan.owner.view.mine;

public interface TopUpActivityAble {
     double getEditNumber();
     void showLoadingCircle();

     void hideLoadingCircle();

     void showToast(String message);

}
