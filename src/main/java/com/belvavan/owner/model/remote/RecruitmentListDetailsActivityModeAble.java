/*
 * Sends resume and recruiting ids with owner, time, place, name and phone; the outcome returns
 * through handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * Seven Strings precede handler; keep this order.
 */
public interface RecruitmentListDetailsActivityModeAble {
    void getId(Context context, String resumeID, String recruitingId, String ownerID, String time, String place,
               String name, String phone, Handler handler);
}
