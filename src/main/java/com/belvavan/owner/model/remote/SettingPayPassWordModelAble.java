/*
 * Posts a new pay password for accountIdentifier; the reply arrives through a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface SettingPayPassWordModelAble {
    void postPayPwd(Context context, String accountIdentifier, String newPassword, Handler handler);
}
