/*
 * Declares a fragment view contract that receives an untyped entity, exposes an ImageView through
 * headPro and reports logout success or failure. It shows or hides a message count and the task,
 * job and LinShi points, and sets name, phone and issj text. It shows a dialog whose title,
 * message, close flag and CertificationDialogListener come from the caller, plus loading and
 * message hooks.
 */
package com.belvavan.owner.view.mine;

import android.widget.ImageView;

import com.belvavan.owner.view.controls.CertificationDialogListener;

public interface MyPageFragmentAble {
    void sendEntity(Object entity);
    ImageView headPro();
    void logOutSuccess();
    void logOutFail();
    void setMessageNumber(int number);
    void hideMessageNumber();
    void setName(String s);
    void setPhone(String s);
    void setIssj(String issj);
    void showDialog(String title, String msg,boolean isNeedClose, CertificationDialogListener toPayDialogListener);
    void showTaskPoint();
    void hideTaskPoint();
    void showJobPoint();
    void hideJobPoint();
     void showLinShiPoint();
     void hideLinShiPoint();
     void showLoadingCircle();

     void hideLoadingCircle();

     void showToast(String message);
}
