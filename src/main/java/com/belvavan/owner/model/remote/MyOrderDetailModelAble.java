package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * getPayM keys on orderId and payMode; getOrderDetail keys on orderId and accountId.
 */
public interface MyOrderDetailModelAble {
    void getPayM(Context context, String orderId, String payMode, Handler handler);

    void getOrderDetail(Context context, String orderId, String accountId, Handler handler);
}
