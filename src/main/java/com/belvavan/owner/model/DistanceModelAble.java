/*
 * Contract for asking the distance between two places, answered through a Handler.
 */
package com.belvavan.owner.model;

import android.content.Context;
import android.os.Handler;

public interface DistanceModelAble {
    void getAddress(Context context, String origins, String destinations, Handler handler);

}
