package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * id, then id1, id2, id3; all are Strings, so the order must be kept.
 */
public interface ToSendModelAble {
    void sendGaiPai(Context context, String id, String id1, String id2, String id3, Handler handler);
}
