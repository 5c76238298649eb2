package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;

/**
 * 获取信息ModelA类
 */
public interface VehicleinformationcarDetallModelAble {
    /**
     * 获取信息
     * @param context 活动页面
     * @param ownerid 车主id
     * @param handler Handler
     */
    void getId(Context context, String ownerid, Handler handler);
}
