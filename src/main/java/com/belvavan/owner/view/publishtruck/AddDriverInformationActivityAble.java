/*
 * Callbacks the add-driver screen gives its presenter: messages, loading indicator, and moving on
 * with the add response.
 */
package com.belvavan.owner.view.publishtruck;

import com.belvavan.owner.entity.AddDriverInformation;

public interface AddDriverInformationActivityAble {

    void showToast(String str);

    void showLoadingCircle();

    void hideLoadingCircle();

    void startIntent(AddDriverInformation addDriverInformation);
}
