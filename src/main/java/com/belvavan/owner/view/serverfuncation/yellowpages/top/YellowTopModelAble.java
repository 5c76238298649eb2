/*
 * Contract for sending a pin request: money and days travel as strings, and the reply arrives
 * through the callback.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.top;

import android.content.Context;

import org.xutils.common.Callback;

public interface YellowTopModelAble {
    public void toTop(Context context, String personid, String personalType, String money, String days, String paymentType, String state, Callback.CommonCallback callback);
}
