package com.belvavan.owner.model;

import android.content.Context;
import android.os.Handler;

public interface VerificationActivityModelAble {
    /**
     * Every value is a string, and the outcome comes back through the handler.
     */
    void getGoodsid(Context context, String ownerid,String goodid,String state,Handler handler);

}
