/*
 * Callbacks the recruitment detail presenters use: loading indicator, toast messages and closing
 * the screen.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

public interface RecruitmentListDetailsActivityAble {
    //显示提示框
    void showLoadingCircle();

    //取消提示框
    void hideLoadingCircle();

    //显示提示
    void showToast(String text);

    //关闭页面
    void startIntent();
}
