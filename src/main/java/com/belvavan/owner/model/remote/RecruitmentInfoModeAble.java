package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface RecruitmentInfoModeAble {
    /**
     * Both id and page are Strings; swapping them still compiles.
     */
    void getId(Context context, String id, String page, Handler handler);
}
