package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface MyInformationModelAble {
    /**
     * Sends nickName for id; no address value is among the parameters.
     */
    void setAddress(Context context, String id, String nickName, Handler handler);
}
