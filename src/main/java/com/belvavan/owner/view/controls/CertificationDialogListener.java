/*
 * Callback fired when the ok button is tapped, just before dismissing.
 */
package com.belvavan.owner.view.controls;

/**
 * 认证
 */
public interface CertificationDialogListener {
    void GoCertification();
}
