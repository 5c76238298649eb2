package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface AddDriverInformationModelAble {


    /**
     * ID and driverPhone are plain Strings; the signature enforces no format.
     */
    void postDriverInformation(Context context,String driverName,String ID,String driverPhone,Handler handler);


}
