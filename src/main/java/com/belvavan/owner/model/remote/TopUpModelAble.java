package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * getUnionOrder takes mPayMode last; setTopUp needs only ID and amount.
 */
public interface TopUpModelAble {
    void getUnionOrder(Context context, String orderId, String amount, String mPayMode, Handler handler);

    void setTopUp(Context context, String ID, String amount, Handler handler);
}
