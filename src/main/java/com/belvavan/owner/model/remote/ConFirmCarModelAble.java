package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface ConFirmCarModelAble {
    /**
     * All three ids are Strings, so a swapped order still compiles.
     */
    void setCarGoods(Context context, String goodsId, String userId, String carId, Handler handler);
}
