/*
 * One callback per RepairDialog option, each called before it dismisses.
 */
package com.belvavan.owner.view.controls.photolook;

public interface RepairDialogListener {
    void tv_vehicle();
    void tv_vehiclee();
    void tv_vehicleee();
    void tv_vehicleeee();
    void tv_vehicleeeee();
}
