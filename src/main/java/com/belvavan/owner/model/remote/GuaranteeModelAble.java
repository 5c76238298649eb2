/*
 * A single request that needs only a context and answers through a Handler.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;

public interface GuaranteeModelAble {
    void sendGuaranteeWeb(Context context, Handler handler);

}
