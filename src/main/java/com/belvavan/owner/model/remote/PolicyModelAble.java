package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface PolicyModelAble {
    /**
     * Needs both ownerId and state; both are Strings, so order matters.
     */
    void getPolicy(Context context, String ownerId, String state, Handler handler);
}
