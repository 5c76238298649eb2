/*
 * Removes cargo for personalid using seven String fields in a fixed order; the result returns
 * through a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface RevocationOrderModelAble {
    void setRemoveCargo(Context context, String personalid, String personnelType, String vehicleId, String goodsid, String content, String operationType, String state,
                        Handler handler);
}
