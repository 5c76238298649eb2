package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * postOrder takes publishcarid before goodsid; getGoods needs only id.
 */
public interface SelectGoodsModelAble {
    void getGoods(Context context, String id, Handler handler);

    void postOrder(Context context,String publishcarid,String goodsid, Handler handler);
}
