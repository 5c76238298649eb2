/*
 * Loads messages for one ownerId and delivers the outcome through a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface ApplicantModelAble {
    void laodMessage(Context context, String ownerId, Handler handler);
}
