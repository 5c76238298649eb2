package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * getNameOrPhone takes baseUrl first, before context, unlike the other calls.
 */
public interface MyPageModelAble {
    void getNameOrPhone(String baseUrl, Context context, Handler handler);

    void logOut(Context context, String getAccountId, Handler handler);
}
