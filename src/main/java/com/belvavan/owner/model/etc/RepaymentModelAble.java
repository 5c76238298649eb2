package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;

public interface RepaymentModelAble {
    /**
     * wayId is sent as the amount, and the reply arrives on the handler.
     */
    void getid(Context context, String ownerid, String wayId, Handler handler);
}
