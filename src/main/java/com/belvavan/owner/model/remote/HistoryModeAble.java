/*
 * Paged lookup by id, with page passed as a String and the result returned through a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface HistoryModeAble {
    void getId(Context context, String id, String page, Handler handler);
}
