/*
 * Sends a PUT to the processingApplications endpoint with the résumé id, the recruiting id and a
 * status value for that application. The server's reply is parsed into a SendNoResult and sent to
 * the Handler as what 101. Request errors send what 102 with the error text, and cancellation
 * sends nothing.
 */
package com.belvavan.owner.model.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.serverfuncation.InvitationModeAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * description： 招聘到人的model
 */

public class InvitationsMode implements InvitationModeAble {

    /**
     * 招聘到人
     */
    @Override
    public void getId(Context context, String resumeId, String recruitingId, String status, final Handler handler) {
        //请求接口的地址
        final String url = ApiUrl.BASE_API_URL_V1 + "/resumens/processingApplications/";
        //请求数据的键值对
        Map<String, String> params = new HashMap<>();
        params.put("resumeId", resumeId);
        params.put("recruitingId", recruitingId);
        // status is passed through as text without any check, so the caller chooses the exact
        // value the server receives.
        params.put("status", status);


        //网络请求
        HttpUtils.sendPut(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //成功网络请求操作
               SendNoResult sendNoResult = new Gson().fromJson(result, SendNoResult.class);
                Message message = new Message();
                message.what = 101;
                message.obj = sendNoResult;
                handler.sendMessage(message);

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                //失败网络请求操作
                Message message = new Message();
                message.what = 102;
                message.obj = throwable.getMessage();
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
