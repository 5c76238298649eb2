package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * getBalance takes findDeposit plus a date range; getWalletMoney needs only id.
 */
public interface MyWalletModelAble {
    void getBalance(Context context, String findDeposit, String id, String startDate, String endDate, Handler handler);

    void getWalletMoney(Context context, String id, Handler handler);
}
