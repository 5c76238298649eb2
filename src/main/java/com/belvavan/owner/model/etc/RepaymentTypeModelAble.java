package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;

public interface RepaymentTypeModelAble {
    /**
     * wayId is sent as the amount and name as the card type.
     */
    void getid(Context context, String ownerid, String wayId, String name, Handler handler);
}
