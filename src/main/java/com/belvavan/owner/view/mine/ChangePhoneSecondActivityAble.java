/*
 * Declares a view contract that supplies phone and NoteText strings and accepts callbacks for a
 * countdown, note judgement visibility, sendServer, navigation, loading and messages.
 */
package com.belvavan.owner.view.mine;

public interface ChangePhoneSecondActivityAble {
    String phoneText();
    String NoteText();
    void sendServer();
    void countDownStart(String s);
    void countDownStop();
    void showNoteJudge();
    void hideNoteJudge();
    void startIntent();
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
