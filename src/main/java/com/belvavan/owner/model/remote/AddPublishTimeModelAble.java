package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface AddPublishTimeModelAble {

    /**
     * LowTime and UpTime are plain Strings; the signature fixes no format or order.
     */
    void setTime(Context context, String Id, String LowTime, String UpTime, Handler handler);
}
