package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * setMessage takes goodsid, type and revokeid; setMessageState needs only id.
 */
public interface MessageCenterDetailModelAble {
    void setMessage(Context context, String goodsid, String type, String revokeid, Handler handler);

    void setMessageState(Context context, String id, Handler handler);
}
