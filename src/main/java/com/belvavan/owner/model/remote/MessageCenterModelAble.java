package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface MessageCenterModelAble {
    /**
     * noReade is passed as a String, not a boolean flag.
     */
    void getMessage(Context context, String deliveryTypeId, String noReade, String User, Handler handler);
}
