package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface MyOrderModelAble {
    /**
     * handler comes before oderState, unlike the other methods here, which end with handler.
     */
    void getBillDetail(Context context, String id, String startDate, String endDate, String page, Handler handler, String oderState);
}
