package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;

public interface RefundActivityModelAble {
    void getid(Context context, String ownerid, Handler handler);

    /**
     * The interest argument is sent as the amount to allRepay.
     */
    void etcMoney(Context context, String personalid, String interest, Handler handler);

}
