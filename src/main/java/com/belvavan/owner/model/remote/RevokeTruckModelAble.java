package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * content comes last, after goodsid; all are Strings, so misordering still compiles.
 */
public interface RevokeTruckModelAble {
    void deleteTruck(Context context, String personalid, String publishcarid,String state, String goodsid, String content, Handler handler);
}
