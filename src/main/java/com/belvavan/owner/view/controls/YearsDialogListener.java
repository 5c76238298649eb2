/*
 * Receives the four YearsDialog choices; each method runs just before that dialog dismisses.
 */
package com.belvavan.owner.view.controls;

public interface YearsDialogListener {
    void tv_years();
    void tv_yearss();
    void tv_yearsss();
    void tv_yearssss();
}
