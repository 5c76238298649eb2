/*
 * Contract a presenter uses to show messages and loading state, and to move on from the
 * attestation screen.
 */
package com.belvavan.owner.view.loginregister;

public interface AttestationActivityAble {
    void showToast(String message);

    void startIntent();

    void showLoadingCircle();

    void hideLoadingCircle();
}
