/*
 * One asynchronous call keyed by personalid; its outcome reaches the caller through a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface MyInformationModelAble {
    /**
     * Sends address for personalid.
     */
    void setAddress(Context context, String personalid, String address, Handler handler);
}
