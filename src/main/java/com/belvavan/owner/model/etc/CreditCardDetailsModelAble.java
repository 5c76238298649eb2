/*
 * Contract for reading credit repayment details and for sending a typed repayment, both answered
 * through a Handler.
 */
package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;

public interface CreditCardDetailsModelAble {
    void getid(Context context, String ownerid, Handler handler);

    void etcMoney(Context context, String personalid, String type, String amount, Handler handler);

}
