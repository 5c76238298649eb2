/*
 * Contract that VerificationActivity implements and passes to its two presenters: field getters,
 * toasts, navigation, the loading dialog, the send-button countdown and the distance result
 * callback.
 */
package com.belvavan.owner.view.mine.myduty;

import com.belvavan.owner.entity.DistanceInfo;

public interface  VerificationActivityAble {
    /***
     * 手机号
     */
    String getName();
    /***
     * 验证码
     */
    String getNote();
    /***
     * 提示文字
     */
    void showToast(String content);
    /***
     * 页面跳转
     */
    void startIntent();
    /**
     * VerificationActivity reads the first element's distance value from this result.
     */
    void sendEntity(DistanceInfo newEntity);
    /***
     * Error提示
     */
    void sendEntityError();
    /*
     * 显示加载进度Dialog
     */
    void showLoadingCircle();

    /*
     * 隐藏加载进度Dialog
     */
    void hideLoadingCircle();
    /***
     * 按钮倒计时
     * @param number
     */
    void countDownStart(String number);
    //实体类ID
    String getGoodsid();
    //路程
    String getMileage();
    //状态
    String getState();
    /***
     * 隐藏倒计时
     */
    void countDownStop();
}
