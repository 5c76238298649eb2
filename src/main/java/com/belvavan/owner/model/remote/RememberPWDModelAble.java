package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * judgePWD takes oldPassword, keyed by id; putPWD takes the new password, keyed by phoneNumber.
 */
public interface RememberPWDModelAble {
    void putPWD(Context context, String phoneNumber, String password, Handler handler);

    void judgePWD(Context context, String id, String oldPassword, Handler handler);
}
