package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * postDriver starts with driverId, while putDriver starts with id and adds status; the argument
 * orders differ.
 */
public interface ApplicantDetailModelAble {
    void postDriver(Context context, String driverId, String driverName, String driverIdCard, String driverPhone, String licenceType, String licenceNO, Handler handler);

    void putDriver(Context context, String id, String driverName, String driverIdCard, String driverPhone, String licenceType, String licenceNO, String status, Handler handler);
}
