package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * Takes vipNum and the photo path after personalid; keep this order.
 */
public interface SettingPortraitModelAble {
    void upPhoto(Context context, String personalid, String vipNum, String path, Handler handler);
}
