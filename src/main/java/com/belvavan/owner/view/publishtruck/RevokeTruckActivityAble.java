/*
 * Callbacks RevokeTruckPresenter receives through its view; RevokeTruckActivity implements them.
 */
package com.belvavan.owner.view.publishtruck;

public interface RevokeTruckActivityAble {
    void showToast(String text);

    void showLoadingCircle();

    void hideLoadingCircle();

    void startIntent();
}
