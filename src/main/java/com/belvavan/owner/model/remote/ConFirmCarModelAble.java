package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface ConFirmCarModelAble {
    /**
     * All three values are Strings, so a swapped order still compiles.
     */
    void setCarGoods(Context context, String money, String publishcarid, String goodsid, Handler handler);
}
