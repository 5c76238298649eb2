package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * getNameOrPhone takes personalid first, before context, unlike the other calls.
 */
public interface MyPageModelAble {
    void getNameOrPhone(String personalid, Context context, Handler handler);

    void logOut(Context context, String personalid, Handler handler);
}
