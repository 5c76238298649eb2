/*
 * Contract for checking a licence plate number; the answer comes back through the given Handler.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;

/**
 * 查询车牌号是否存在的ModelA类
 *
 */

public interface VerificationCarModelAble {

    void getNumbe(Context context,String licencePlateNum, Handler handler);

}
