package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * getUnionOrder takes txnAmt, orderId and txnTime; setTopUp needs only ID and amount.
 */
public interface TopUpModelAble {
    void getUnionOrder(Context context, String txnAmt, String orderId, String txnTime, Handler handler);

    void setTopUp(Context context, String ID, String amount, Handler handler);
}
