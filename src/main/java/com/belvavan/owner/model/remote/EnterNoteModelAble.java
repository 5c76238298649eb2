/*
 * Submits bank card details for personalid as seven Strings, with the reply posted to a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface EnterNoteModelAble {
    /**
     * Every field is a String, so the compiler cannot catch arguments passed out of order.
     */
    void setBankCard(Context context,
                     String personalid,
                     String bankName,
                     String cardType,
                     String cardNum,
                     String idCard,
                     String phone,
                     String name,
                     Handler handler);
}
