/*
 * Contract for yellow-pages queries: getId answers through a Handler with message codes, and
 * getState through a CommonCallback the caller supplies.
 */
package com.belvavan.owner.model.yellowpages;

import android.content.Context;
import android.os.Handler;

import org.xutils.common.Callback;

public interface YellowPagesModelAble {
    void getId(Context context, String personalType, String personid, String originCode, String destinationCode, String goodsType, String pageCount, String pageNo, Handler handler);
    void getState(Context context, String personid, Callback.CommonCallback commonCallback);
}
