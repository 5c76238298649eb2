/*
 * Sends an owner's decision on one request to the server with an HTTP PUT and reports the outcome
 * to the caller's Handler as a Message. A success carries the parsed SendNoResult under what 101,
 * and a network error carries the error text under what 102.
 */
package com.belvavan.owner.model.Approval;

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

public class MyApprovalActivityModel implements MyApprovalActivityModelAble {
    @Override
    public void getId(Context context, String ownerID, String begid, String state, final Handler handler) {
        // The owner id is appended raw to the path, so ownerID "42" gives
        // .../proceedingbeg/begs/42; TemporaryModel reads the same path with GET.
        String url= ApiUrl.BASE_API_URL_V1 + "/proceedingbeg/begs/"+ownerID;
        Map<String,String> params=new HashMap<String, String>();
        params.put("begid",begid);
        params.put("state",state);
        HttpUtils.sendPut(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson=new Gson();
                SendNoResult sendNoResult = gson.fromJson(s, SendNoResult.class);
                Message message=new Message();
                message.what=101;
                message.obj=sendNoResult;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message=new Message();
                message.what=102;
                message.obj=throwable.getMessage();
                handler.sendMessage(message);
            }

            // Cancellation and completion send nothing, so a cancelled request leaves the handler
            // without any message.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
