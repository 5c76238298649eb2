/*
 * A single lookup keyed by id, with its result sent through a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface RecommendListActivityModeAble {
    void getId(Context context, String id, Handler handler);
}
