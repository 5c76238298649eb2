/*
 * Callbacks the add-vehicle screen gives its presenter: messages, loading indicator, and moving on
 * with the add response.
 */
package com.belvavan.owner.view.publishtruck;

import com.belvavan.owner.entity.AddCarInformation;

public interface AddCarInformationActivityAble {

    void showToast(String str);

    void showLoadingCircle();

    void hideLoadingCircle();

    void startIntent(AddCarInformation addCarInformation);

}
