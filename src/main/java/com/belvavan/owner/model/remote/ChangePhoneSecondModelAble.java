/*
 * Sets a new phone number for an id; the reply comes through handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface ChangePhoneSecondModelAble {
    void setPhoneNumber(Context context, String id, String phoneNumber, Handler handler);
}
