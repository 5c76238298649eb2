/*
 * Requests driver information for one id and sends it back through a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface PCEnteringDriverModelAble {
    void getDriverInfor(Context context, String id, Handler handler);
}
