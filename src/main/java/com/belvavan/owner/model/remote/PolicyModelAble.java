package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface PolicyModelAble {
    /**
     * Needs both id and policyId; both are Strings, so order matters.
     */
    void getPolicy(Context context, String id, String policyId, Handler handler);
}
