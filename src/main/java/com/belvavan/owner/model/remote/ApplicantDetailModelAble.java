package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * postDriver and putDriver start with the same four arguments; putDriver adds driverId before the
 * two card photos.
 */
public interface ApplicantDetailModelAble {
    void postDriver(Context context, String ownerId, String name, String phone, String identity, String cardFront, String cardBack, Handler handler);

    void putDriver(Context context, String ownerId, String name, String phone, String identity, String driverId, String cardFront, String cardBack, Handler handler);
}
