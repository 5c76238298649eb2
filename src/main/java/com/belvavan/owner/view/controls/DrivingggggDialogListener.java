/*
 * Callbacks for DrivingDialog; each is called for the view whose ID matches its name.
 */
package com.belvavan.owner.view.controls;

public interface DrivingggggDialogListener {
    void tv_driving();

    void tv_drivingg();

    void tv_drivinggg();

    void tv_drivingggg();
    void tv_drivinggggg();
    void tv_drivingc();
    void tv_drivingcc();
    void tv_drivingccc();
}
