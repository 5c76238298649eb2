package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * 发布车源: sends one truck with its route, time, car and driver; the answer arrives on the
 * handler.
 */
public interface PublishTruckModelAble {
    void setTruckOrder(Context context, String personalid, String driverid, String state, String carId,
                       String contactName, String phoneNum, String loadtime, String starting, String destination, String currentLocation,
                       String licencePlateNum, String czload, String trucklenght, String scutcheon, String notesm, String startcode, String stopingcode, String goodsid,
                       String orderQuotation, Handler handler);
}
