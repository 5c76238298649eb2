/*
 * Declares a view contract that supplies note and phone text and accepts callbacks for a
 * countdown, showing or hiding the note judgement, navigation, loading and messages.
 */
package com.belvavan.owner.view.mine;

public interface ForgetPayPwdFirstActivityAble {
    String noteText();
    String phoneText();
    void countDownStart(String s);
    void countDownStop();
    void showNoteJudge();
    void hideNoteJudge();
    void startIntent();
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
