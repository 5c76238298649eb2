package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * accountid comes after remarks; all are Strings, so misordering still compiles.
 */
public interface RevokeTruckModelAble {
    void deleteTruck(Context context, String id, String carLicense,String driverId, String remarks, String accountid, Handler handler);
}
