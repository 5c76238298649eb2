/*
 * Checks a password for userId and reports back through a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface ChangePhoneFirstModelAble {
    void judgePWD(Context context, String userId, String passd, Handler handler);
}
