package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface AddDriverInformationModelAble {


    /**
     * personalid and driverphone are plain Strings; the signature enforces no format.
     */
    void postDriverInformation(Context context,String personalid,String drivername,String driverphone,Handler handler);


}
