package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface HistoryPublishTruckModelAble {
    /**
     * pageNo and pageCount are Strings; callers format both numbers first.
     */
    void getHistory(Context context, String personalid, String pageNo, String pageCount, Handler handler);
}
