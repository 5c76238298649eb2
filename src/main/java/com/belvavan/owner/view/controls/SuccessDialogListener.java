/*
 * Single no-argument callback named success.
 */
package com.belvavan.owner.view.controls;

public interface SuccessDialogListener {
    void success();
}
