package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * judgePayPWD and putPayPWD both take the person's id first, before the passwords.
 */
public interface RememberPayPwdModelAble {
    void judgePayPWD(Context context, String id, String oldPwd, Handler handler);

    void putPayPWD(Context context, String personalid, String oldpwd, String newpwd, Handler handler);
}
