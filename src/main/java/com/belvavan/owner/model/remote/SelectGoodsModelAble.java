package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * postOrder takes orderNO before id; getGoods needs only id.
 */
public interface SelectGoodsModelAble {
    void getGoods(Context context, String id, Handler handler);

    void postOrder(Context context,String orderNO,String id, Handler handler);
}
