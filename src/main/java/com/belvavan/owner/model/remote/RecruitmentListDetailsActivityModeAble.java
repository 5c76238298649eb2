package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * Eight Strings precede handler; paramValue1 to paramValue3 must keep their numbered order.
 */
public interface RecruitmentListDetailsActivityModeAble {
    void getId(Context context, String id, String page, String size, String types, String paramValue1,
               String paramValue2, String paramValue3, Handler handler);
}
