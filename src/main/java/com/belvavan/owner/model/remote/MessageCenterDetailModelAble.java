package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * setMessage and setMessageState both take id; only setMessage also needs userId.
 */
public interface MessageCenterDetailModelAble {
    void setMessage(Context context, String id, String userId, String smsTypeId, Handler handler);

    void setMessageState(Context context, String id, Handler handler);
}
