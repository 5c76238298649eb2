/*
 * Callbacks the driver presenter uses to drive its screen: toast and loading-circle control, plus
 * delivery of the loaded drivers or a failure.
 */
package com.belvavan.owner.view.publishtruck;

import com.belvavan.owner.entity.PCEnteringDriver;

public interface PCEnteringDriverActivityAble {
    /*
    * toast
    * */
    void showToast(String text);
    /*
    * 显示加载圈
    * */
    void showLoadingCircle();
    /*
    * 隐藏加载圈
    * */
    void hideLoadingCircle();
    /*
    * 返回实体类
    * */
    void sendEntity(PCEnteringDriver pcEnteringDriver);
    /*
    * 返回失败信息
    * */
    void sendError();
}
