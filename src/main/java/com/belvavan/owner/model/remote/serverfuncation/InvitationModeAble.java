/*
 * Contract for the PUT request made by InvitationMode; results reach the caller through the
 * Handler, not a return value.
 */
package com.belvavan.owner.model.remote.serverfuncation;

import android.content.Context;
import android.os.Handler;

public interface InvitationModeAble {


    void getId(Context context, String resumeId, String recruitingId, String status, Handler handler);
}
