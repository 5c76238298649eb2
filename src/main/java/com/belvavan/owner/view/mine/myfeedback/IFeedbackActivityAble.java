/*
 * View contract that FeedBackActivity implements and passes to FeedBackPresenter.
 */
package com.belvavan.owner.view.mine.myfeedback;

public interface IFeedbackActivityAble {
    //简述内容
    String getContent();
    String getContactInformation();
    void startIntent();
    void showToast(String text);
}
