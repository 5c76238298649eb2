/*
 * Takes only an id and returns its result through a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface RecruitmentListActivityModeAble {
    void getId(Context context, String id, Handler handler);
}
