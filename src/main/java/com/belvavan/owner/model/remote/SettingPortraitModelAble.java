package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * Takes both facePath and mFilePath alongside ID; keep this order.
 */
public interface SettingPortraitModelAble {
    void upPhoto(Context context, String ID, String facePath, String mFilePath, Handler handler);
}
