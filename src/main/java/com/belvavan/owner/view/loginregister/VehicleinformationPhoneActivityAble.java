package com.belvavan.owner.view.loginregister;

import com.belvavan.owner.entity.VehicleinformationPhoneModelInfo;

/**
 * View for the phone step of vehicle information; startActivity receives the loaded
 * VehicleinformationPhoneModelInfo.
 */
public interface VehicleinformationPhoneActivityAble {

    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);

    void startActivity(VehicleinformationPhoneModelInfo info);
}
