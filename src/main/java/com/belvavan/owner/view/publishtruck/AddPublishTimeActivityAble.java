/*
 * Callbacks the loading-time screen gives its presenter: messages, loading indicator, success and
 * error.
 */
package com.belvavan.owner.view.publishtruck;

public interface AddPublishTimeActivityAble {

    void showToast(String str);

    void showLoadingCircle();

    void hideLoadingCircle();

    void sendEntity();

    void sendError();

}
