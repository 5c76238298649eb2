/*
 * Callbacks for the option rows, fired just before the dialog closes.
 */
package com.belvavan.owner.view.controls;

/**
 * 选择
 */
public interface ChooseDialogListener {


    void tv_vehicle();

    void tv_vehiclee();

    void tv_vehicleee();

    void tv_vehicleeee();

    void tv_vehicleeeee();


}
