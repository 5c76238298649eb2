/*
 * Contract for sending a goods id, state and mileage, answered through a Handler.
 */
package com.belvavan.owner.model;

import android.content.Context;
import android.os.Handler;

public interface VerificationActivityModelAble {
    void getGoodsid(Context context, String goodsid,String state,String mileage,Handler handler);

}
