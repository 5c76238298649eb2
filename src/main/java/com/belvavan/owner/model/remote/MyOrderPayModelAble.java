package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface MyOrderPayModelAble {
    /**
     * Takes orderId and payMode as Strings; the response reaches the caller via handler.
     */
    void getUnionOrder(Context context, String orderId, String payMode, Handler handler);
}
