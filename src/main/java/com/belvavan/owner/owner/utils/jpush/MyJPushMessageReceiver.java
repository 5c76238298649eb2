/*
 * Receives the results of JPush tag operations, tag checks and alias operations. Each result goes
 * to the PushResultHandler singleton first, and the base receiver's handling runs after it.
 */
package com.belvavan.owner.owner.utils.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    /**
     * 设置、删除标签操作结果的回调
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHandler.getInstance().handleTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * 查询某个标签与当前用户绑定状态的回调
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHandler.getInstance().handleCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    /**
     * 设置别名的回调
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHandler.getInstance().handleAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }
}
