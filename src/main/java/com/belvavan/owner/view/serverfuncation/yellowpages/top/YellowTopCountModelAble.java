/*
 * Contract for the pin-count query; the result arrives through the xUtils callback.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.top;

import android.content.Context;

import org.xutils.common.Callback;

public interface YellowTopCountModelAble {
    void toTopCount(Context context, String id, String type, Callback.CommonCallback callback);
}
