package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface MessageCenterModelAble {
    /**
     * pageNo and pageCount are passed as Strings.
     */
    void getMessage(Context context, String personnelId, String pageNo, String pageCount, Handler handler);
}
