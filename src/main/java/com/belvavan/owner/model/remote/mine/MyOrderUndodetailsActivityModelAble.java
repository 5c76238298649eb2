/*
 * Contract for loading one record by personnel, goods and vehicle id into a Handler.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;

public interface MyOrderUndodetailsActivityModelAble {
    void getId(Context context, String personelId, String goodsid, String carid, Handler handler);
}
