/*
 * Takes one id for a recruiting lookup and answers through a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface RevocationModeAble {
    void getRecruitingID(Context context, String id, Handler handler);
}
