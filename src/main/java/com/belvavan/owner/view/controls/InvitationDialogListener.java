/*
 * Single no-argument callback InvitationDialog fires when send is tapped.
 */
package com.belvavan.owner.view.controls;

public interface InvitationDialogListener {
    void btn_send();
}
