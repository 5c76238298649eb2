package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface BankModelAble {
    /**
     * personalid is the only key; the result comes back through handler.
     */
    void getBank(Context context, String personalid, Handler handler);
}
