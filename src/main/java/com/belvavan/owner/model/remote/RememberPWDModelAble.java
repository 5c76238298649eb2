package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * judgePWD takes oldPassword and putPWD takes newPassword; both are keyed by id.
 */
public interface RememberPWDModelAble {
    void putPWD(Context context, String id, String newPassword, Handler handler);

    void judgePWD(Context context, String id, String oldPassword, Handler handler);
}
