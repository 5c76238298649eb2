/*
 * Looks up data for one id and answers through a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface PCEnteringCarModelAble {
    void getPCEnteringCar(Context context, String id, Handler handler);
}
