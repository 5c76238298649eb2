package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface MyOrderPayModelAble {
    /**
     * Takes url and orderNumber as Strings; the response reaches the caller via handler.
     */
    void getUnionOrder(Context context, String url, String orderNumber, Handler handler);
}
