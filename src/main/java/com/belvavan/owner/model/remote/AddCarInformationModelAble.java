package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface AddCarInformationModelAble {

    /**
     * Every car field is a String, so callers convert numbers before calling.
     */
    void postCarInformation(Context context, String carNumber, String carLevel, String carLong, String carSize, String carTypeId, String address, String imgUrl, Handler handler);
}
