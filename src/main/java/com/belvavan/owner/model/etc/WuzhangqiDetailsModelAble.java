/*
 * Contract for fetching ETC repayment details and submitting a repayment, each answering through a
 * Handler.
 */
package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;

public interface WuzhangqiDetailsModelAble {
    void getid(Context context, String ownerid, String cardType, Handler handler);
    void etcMoney(Context context, String personalid, String type, String amount, Handler handler);
}
