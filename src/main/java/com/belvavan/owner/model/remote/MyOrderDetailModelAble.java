package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * getPayM keys on goodsId and type; getOrderDetail keys on carid and type.
 */
public interface MyOrderDetailModelAble {
    void getPayM(Context context, String goodsId, String type, Handler handler);

    void getOrderDetail(Context context, String carid, String type, Handler handler);
}
