/*
 * View callbacks PublishTruckActivity implements: toasts, the loading dialog, and navigation.
 */
package com.belvavan.owner.view.publishtruck;

public interface PublishTruckActivityAble {
    public void showToast(String text);
    public void showLoadingCircle();
    public void hideLoadingCircle();
    public void startIntent();
}
