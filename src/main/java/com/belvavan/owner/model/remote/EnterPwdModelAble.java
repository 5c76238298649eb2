/*
 * Checks userPassword for userId and answers asynchronously through a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface EnterPwdModelAble {
    void judgePWD(Context context, String userId, String userPassword, Handler handler);
}
