/*
 * Replaces the pay password for an id with newPassword and reports through handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface ForgetPayPwdSecondModelAble {
    void putChangePayPWD(Context context, String id, String newPassword, Handler handler);
}
