/*
 * Contract for an asynchronous car-location request that reports through an xUtils CommonCallback.
 */
package com.belvavan.owner.view.mine.map;

import android.content.Context;

import org.xutils.common.Callback;

public interface MapModelAble {
    void getCarLocation(Context context, String member_id, String member_type, String carNum, Callback.CommonCallback callback);
}
