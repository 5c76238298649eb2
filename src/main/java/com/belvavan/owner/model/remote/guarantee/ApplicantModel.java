/*
 * Asks for the owner's insurable drivers with a GET that carries ownerid, and passes the parsed
 * Applicant to the caller's Handler. laodMessage builds the request, and reply() supplies the
 * callback that turns the body into an entity.
 */
package com.belvavan.owner.model.remote.guarantee;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.Applicant;
import com.belvavan.owner.model.remote.ApplicantModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 被保人: the owner's drivers who can be insured.
 */
public class ApplicantModel implements ApplicantModelAble {

    @Override
    public void laodMessage(Context context, String ownerId, Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/insurance/insureds";
        Map<String, String> map = new HashMap<>();
        map.put("ownerid", ownerId);
        // The callback captures the Handler, so the handler gets its message later, after
        // laodMessage has returned.
        HttpUtils.sendGet(url, map, reply(Applicant.class, handler));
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
                // The Throwable is not passed on, and onCancelled posts nothing, so a cancelled
                // request sends no message from there.
                message.what = 102;
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        };
    }
}
