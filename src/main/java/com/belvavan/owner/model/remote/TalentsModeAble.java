package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

/**
 * Single id lookup; the outcome reaches the caller via handler.
 */
public interface TalentsModeAble {


    void getId(Context context, String id, Handler handler);
}
