/*
 * Fetches the owner's insurance policies. getPolicy sends a GET with the owner id and the state as
 * query parameters through HttpUtils. The callback built by reply then turns the answer into a
 * Policy and posts it to the caller's Handler. The Handler tells the two outcomes apart by
 * message.what: 101 carries the parsed object and 102 carries nothing.
 */
package com.belvavan.owner.model.remote.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.Policy;
import com.belvavan.owner.model.remote.PolicyModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 保单: the owner's policies; state "1" those in force, "2" the history (expired).
 */
public class PolicyModel implements PolicyModelAble {

    @Override
    public void getPolicy(Context context, String ownerId, String state, Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/insurance/policies";
        Map<String, String> map = new HashMap<>();
        map.put("ownerid", ownerId);
        map.put("state", state);
        // getPolicy returns nothing, so the caller learns of the result only through the messages
        // that reply posts to its Handler.
        HttpUtils.sendGet(url, map, reply(Policy.class, handler));
    }

    /**
     * Hands the reply to the handler: 101 with the parsed entity, 102 when the request failed.
     */
    private static Callback.CommonCallback<String> reply(final Class<?> type, final Handler handler) {
        return new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Message message = new Message();
                message.what = 101;
                message.obj = new Gson().fromJson(s, type);
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                message.what = 102;
                handler.sendMessage(message);
            }

            // A cancelled request posts no message, so the Handler hears neither 101 nor 102.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        };
    }
}
