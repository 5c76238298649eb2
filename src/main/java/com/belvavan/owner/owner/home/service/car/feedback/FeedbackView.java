package com.belvavan.owner.owner.home.service.car.feedback;

import com.belvavan.owner.owner.base.MainView;

/**
 * 问题反馈 as its presenter sees it.
 */
public interface FeedbackView extends MainView {
    void onSubmitSuccess();
}
