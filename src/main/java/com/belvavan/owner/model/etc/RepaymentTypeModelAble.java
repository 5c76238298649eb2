/*
 * Contract for posting a card-type repayment with an amount, answered through a Handler.
 */
package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;

public interface RepaymentTypeModelAble {
    void getid(Context context, String ownerid, String amount, String cardType, Handler handler);
}
