/*
 * Callbacks PublishTruckListPresenter receives through its view: sendEntity brings a page of
 * results and sendEntityError reports a failed request.
 */
package com.belvavan.owner.view.publishtruck;

import com.belvavan.owner.entity.PublishTruck;

public interface PublishTruckListFragmentAble {
    void showToast(String text);

    void showLoadingCircle();

    void hideLoadingCircle();

    void sendEntity(PublishTruck publishTruck);

    void sendEntityError();

    void setSelectCar(int position);
}
