/*
 * Declares a view contract that exposes phone and note text and takes callbacks for starting and
 * stopping a countdown, sendBankInfor, a dialog, navigation, loading and messages.
 */
package com.belvavan.owner.view.mine;

public interface EnterNoteActivityAble {
    String phoneText();
    String noteText();
    void countDownStart(String s);
    void countDownStop();
    void sendBankInfor();
    void startDialog();
    void startIntent();
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
