/*
 * Three callbacks: two no-argument events and showToast taking a String.
 */
package com.belvavan.owner.view.controls;

public interface PhotoDialongListener {
    void tv_photo_take();
    void tv_photo_album();
    void showToast(String login);
}
