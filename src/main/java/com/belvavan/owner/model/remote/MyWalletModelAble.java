package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * getBalance takes personnelId, amount, operationType and paymentType; getWalletMoney needs only id.
 */
public interface MyWalletModelAble {
    void getBalance(Context context, String personnelId, String amount, String operationType, String paymentType, Handler handler);

    void getWalletMoney(Context context, String id, Handler handler);
}
