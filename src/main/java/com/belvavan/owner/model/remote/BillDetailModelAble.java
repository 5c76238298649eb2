package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * Paged query by personalid; pageNO and pageCount are given as Strings.
 */
public interface BillDetailModelAble {
    //订单查询
    void getBillDetail(Context context, String personalid, String pageNO, String pageCount, Handler handler);
}
