package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;

public interface RepaymentModelAble {
    /**
     * The reply arrives on the handler.
     */
    void getid(Context context, String ownerid, String amount, Handler handler);
}
