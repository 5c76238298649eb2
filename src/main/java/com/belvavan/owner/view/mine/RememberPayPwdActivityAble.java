/*
 * Declares view callbacks that show or hide the old and new judgement hints, handle sendJudge,
 * navigate, toggle loading and show messages.
 */
package com.belvavan.owner.view.mine;

public interface RememberPayPwdActivityAble {
    void showOldJudge();
    void hideOldJudge();
    void showNewJudge();
    void hideNewJudge();
    void sendJudge();
    void startIntent();

    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
