/*
 * Paged truck list for an id, with page and size as Strings and the result returned through a
 * Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface PublishTruckListModelAble {
    void getTruckList(Context context, String id, String page, String size, Handler handler);
}
