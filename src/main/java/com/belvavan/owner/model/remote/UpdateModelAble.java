/*
 * Contract for an update fetch that takes a context and a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface UpdateModelAble {
    void getUpdateModel(Context context, Handler handler);
}
