/*
 * Logs how JPush tag, tag-check and alias operations ended, through one shared instance. Each
 * handler writes the tags or alias, the request's sequence number and the error code at info level
 * under the "JPush" tag. The context is not used.
 */
package com.belvavan.owner.owner.utils.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import com.belvavan.owner.base.utils.Logger;

/**
 * Hears how JPush tag and alias operations ended and logs them (error code 0 is success).
 */
public class PushResultHandler {
    private static final String TAG = "JPush";
    /**
     * Built when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final PushResultHandler INSTANCE = new PushResultHandler();

    public static PushResultHandler getInstance() {
        return INSTANCE;
    }

    public void handleTagOperatorResult(Context context, JPushMessage message) {
        Logger.i(TAG, "tags " + message.getTags() + " sequence " + message.getSequence() + " errorCode " + message.getErrorCode());
    }

    public void handleCheckTagOperatorResult(Context context, JPushMessage message) {
        Logger.i(TAG, "tag check " + message.getTags() + " sequence " + message.getSequence() + " errorCode " + message.getErrorCode());
    }

    public void handleAliasOperatorResult(Context context, JPushMessage message) {
        Logger.i(TAG, "alias " + message.getAlias() + " sequence " + message.getSequence() + " errorCode " + message.getErrorCode());
    }
}
