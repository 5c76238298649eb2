/*
 * Contract for a one-id update request whose result comes back through a Handler.
 */
package com.belvavan.owner.model.yellowpages;

import android.content.Context;
import android.os.Handler;

public interface YellowPagesRefreshModelAble {
    void getId(Context context, String cardid, Handler handler);
}
