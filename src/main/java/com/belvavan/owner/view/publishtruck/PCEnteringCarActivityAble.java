/*
 * Callbacks the car-list presenter uses for the loading dialog, toasts, and the idle-car result or
 * its failure.
 */
package com.belvavan.owner.view.publishtruck;

import com.belvavan.owner.entity.PCEnteringCar;

public interface PCEnteringCarActivityAble {
    void showToast(String msg);

    void showLoadingCircle();

    void hideLoadingCircle();

    void sendEntity(PCEnteringCar pcEnteringCar);

    void sendErrorEntity();
}
