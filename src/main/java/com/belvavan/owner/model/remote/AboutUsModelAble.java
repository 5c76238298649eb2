/*
 * Declares one asynchronous fetch taking only a context and replying through a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface AboutUsModelAble {
    void getUpdate(Context context, Handler handler);
}
