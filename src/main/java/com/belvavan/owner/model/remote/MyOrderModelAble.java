package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface MyOrderModelAble {
    /**
     * handler comes before type instead of coming last.
     */
    void getBillDetail(Context context, String personalid, String state, String pageNo, String pageCount, Handler handler, String type);
}
