package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * putPayPWD puts id last, after both passwords; judgePayPWD puts id first.
 */
public interface RememberPayPwdModelAble {
    void judgePayPWD(Context context, String id, String oldPwd, Handler handler);

    void putPayPWD(Context context, String oldPwd, String newPwd, String id, Handler handler);
}
