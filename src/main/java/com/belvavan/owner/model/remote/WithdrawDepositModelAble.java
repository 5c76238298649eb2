package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * setDaiFu carries cardNo and payPassword; setTopUp sends only id and payMode.
 */
public interface WithdrawDepositModelAble {
    void setTopUp(Context context, String id, String payMode, Handler handler);

    void setDaiFu(Context context, String id, String amount, String cardNo, String payPassword, Handler handler);
}
