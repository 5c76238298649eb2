/*
 * Contract for submitting an approval state for one request, answered asynchronously through a
 * Handler.
 */
package com.belvavan.owner.model.Approval;

import android.content.Context;
import android.os.Handler;

public interface MyApprovalActivityModelAble {
    void getId(Context context, String ownerID, String begid, String state, Handler handler);

}
