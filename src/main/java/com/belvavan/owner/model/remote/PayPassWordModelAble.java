/*
 * Runs a pay-password check keyed only by ID and replies through a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface PayPassWordModelAble {
    void judgePayPWD(Context context, String ID, Handler handler);
}
