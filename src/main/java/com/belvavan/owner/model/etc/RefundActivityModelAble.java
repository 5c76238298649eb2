/*
 * Contract for reading an owner's repayment amount and for posting a repayment, both answered
 * through a Handler.
 */
package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;

public interface RefundActivityModelAble {
    void getid(Context context, String ownerid, Handler handler);

    /**
     * The amount is sent to allRepay.
     */
    void etcMoney(Context context, String personalid, String amount, Handler handler);

}
