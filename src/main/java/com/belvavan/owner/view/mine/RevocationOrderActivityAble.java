/*
 * Declares a view contract that supplies edit text and handles navigation, a loading indicator and
 * messages.
 */
package com.belvavan.owner.view.mine;

public interface RevocationOrderActivityAble {
     void startIntent();
     String getEditText();
     void showLoadingCircle();

     void hideLoadingCircle();

     void showToast(String message);

}
