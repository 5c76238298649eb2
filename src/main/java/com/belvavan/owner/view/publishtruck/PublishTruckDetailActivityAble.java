/*
 * Callbacks PublishTruckDetailPresenter receives through its view; PublishTruckDetailActivity
 * implements them.
 */
package com.belvavan.owner.view.publishtruck;

public interface PublishTruckDetailActivityAble {
    void showToast(String text);

    void showLoadingCircle();

    void hideLoadingCircle();

    void sendSuccess();
}
