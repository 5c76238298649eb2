package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * setDaiFu carries money, orderId and txnTime; setTopUp sends only personalid and money.
 */
public interface WithdrawDepositModelAble {
    void setTopUp(Context context, String personalid, String money, Handler handler);

    void setDaiFu(Context context, String personalid, String money, String orderId, String txnTime, Handler handler);
}
