/*
 * Sends an HTTP PUT with a resume id, a recruiting id and a status to the processingApplications
 * endpoint, and reports the server's answer through a Handler. getId puts the three values into a
 * map, calls sendPut and returns at once. The callback later posts what 101 with a parsed
 * SendNoResult, or what 102 with the error message text.
 */
package com.belvavan.owner.model.remote.serverfuncation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class InvitationMode implements InvitationModeAble {

    @Override
    public void getId(Context context, String resumeId, String recruitingId,String status,Handler handler) {
//        recruitingID:招聘者ID
        String url = ApiUrl.BASE_API_URL_V1 + "/resumens/processingApplications/";
        Map<String, String> params = new HashMap<>();
        params.put("resumeId",resumeId);
        params.put("recruitingId",recruitingId);
        // status is passed through as given; nothing here checks its value.
        params.put("status",status);
        HttpUtils.sendPut(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                SendNoResult personalInfo = new Gson().fromJson(response, SendNoResult.class);
                Message message = new Message();
                message.what = 101;
                message.obj = personalInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure, obj holds the String from ex.getMessage(), which may be null. On
                // success, obj is a SendNoResult, so handlers must check what before casting.
                Message message = new Message();
                message.what = 102;
                message.obj = ex.getMessage();
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
