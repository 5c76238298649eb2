/*
 * Declares view callbacks that show or hide the old and new judgement hints, handle sendChangePWD,
 * navigate, toggle loading and show messages.
 */
package com.belvavan.owner.view.mine;

public interface RememberPWDActivityAble {
    void showOldJudge();
    void hideOldJudge();
    void showNewJudge();
    void hideNewJudge();
    void sendChangePWD();
    void startIntent();
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
