package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * 寻找货源: one page of goods listings, filtered by load date, start and destination area codes,
 * truck length, load and truck type. A null or empty filter means no limit.
 */
public interface ForGoodsModelAble {
    void getForGoods(Context context, String id, String currentPage, String currentNumber, String time, String startingPoint,
                     String destination, String length, String capacity, String categories, Handler handler);
}
