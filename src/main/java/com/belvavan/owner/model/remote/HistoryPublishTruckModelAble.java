package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface HistoryPublishTruckModelAble {
    /**
     * page and size are Strings; callers format both numbers first.
     */
    void getHistory(Context context, String orderState, String page, String size, Handler handler);
}
