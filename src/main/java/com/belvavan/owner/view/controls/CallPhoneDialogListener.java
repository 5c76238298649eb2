/*
 * Callback that receives the stored number when the dial row is tapped.
 */
package com.belvavan.owner.view.controls;

/**
 * 拨打电话
 */
public interface CallPhoneDialogListener {
    void callPhone(String phone);
}
