package com.belvavan.owner.view.loginregister;

import com.belvavan.owner.entity.VehicleinformationcarDetall;

/**
 * Callbacks a presenter uses for the vehicle information screen; SetEntiy passes in the loaded
 * VehicleinformationcarDetall.
 */
public interface VehicleinformationActivityAble {

    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);

    void isVehiclein(Boolean Vehiclein);

    void setInfo();

    void startActivity();

    void SetEntiy(VehicleinformationcarDetall entiy);
}
