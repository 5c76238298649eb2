/*
 * View callbacks that InsureDriverActivity implements for its presenter to report results and
 * loading state.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

public interface InsureDriverActivityAble {
    void sendSuccess();
    void sendPolicyHolder(String name, String phone);
    void showToast(String string);
    void showLoadingCircle();
    void hideLoadingCircle();
}
