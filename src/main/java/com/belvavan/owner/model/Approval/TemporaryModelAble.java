/*
 * Contract for loading one page of an owner's requests through a Handler.
 */
package com.belvavan.owner.model.Approval;

import android.content.Context;
import android.os.Handler;

public interface TemporaryModelAble {
    void getId(Context context, String ownerID, String page, Handler handler);

}
