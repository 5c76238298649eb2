/*
 * Fetches data keyed by ownerId and delivers the outcome through a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface MenuModelAble {
    void getCoast(Context context, String ownerId, Handler handler);
}
