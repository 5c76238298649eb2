package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * Order query by id over a date span given as two Strings.
 */
public interface BillDetailModelAble {
    //订单查询
    void getBillDetail(Context context, String id, String startDate, String endDate, Handler handler);
}
