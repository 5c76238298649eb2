package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * Single page lookup by pageNo; the outcome reaches the caller via handler.
 */
public interface TalentsModeAble {


    void getId(Context context, String pageNo, Handler handler);
}
