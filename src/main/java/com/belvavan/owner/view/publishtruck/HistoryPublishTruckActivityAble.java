/*
 * Callbacks the history list's presenter uses for the loading dialog, toasts, and a page result or
 * its failure.
 */
package com.belvavan.owner.view.publishtruck;

import com.belvavan.owner.entity.PublishTruck;

public interface HistoryPublishTruckActivityAble {
    void showToast(String msg);

    void showLoadingCircle();

    void hideLoadingCircle();

    void sendEntity(PublishTruck publishTruck);//发送数据

    void sendEntityError();//发生错误
}
