/*
 * Contract for sending an interview invitation; the outcome comes back through the Handler rather
 * than as a return value.
 */
package com.belvavan.owner.model.recruitment;

import android.content.Context;
import android.os.Handler;

/**
 * 获取车主邀请面试实现方法的ModelA类
 *
 */

public interface InvitationDialogModelAble {

    void getId(Context context, String resumeID, String recruitingId, String time, String place, String phone, String ownerID, String contact, Handler handler);
}
