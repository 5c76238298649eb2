/*
 * Contract for reading one card's repayment detail through a Handler.
 */
package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;

public interface CreditCardModelAble {
    void getid(Context context, String ownerid, String cardNo, Handler handler);
}
