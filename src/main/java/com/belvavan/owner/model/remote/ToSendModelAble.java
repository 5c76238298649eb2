package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * publishcarid, then carid, driverid and state; all are Strings, so the order must be kept.
 */
public interface ToSendModelAble {
    void sendGaiPai(Context context, String publishcarid, String carid, String driverid, String state, Handler handler);
}
