/*
 * Callbacks, one per VehicleDialog option, each called just before it dismisses.
 */
package com.belvavan.owner.view.controls;

public interface VehicleDialogListener {
    void tv_vehicle();
    void tv_vehiclee();
    void tv_vehicleee();
    void tv_vehicleeee();
}
