/*
 * Fetches version data with an HTTP GET and passes the outcome to the caller's Handler as a
 * Message. getUpdateModel stores the context, then getUpdate builds a one-entry query map and
 * sends it through HttpUtils. On success, Gson parses the response body into an UpdateEntity.
 */
package com.belvavan.owner.model.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.UpdateEntity;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class UpdateModel implements UpdateModelAble {

    private Context context;

    @Override
    public void getUpdateModel(Context context, Handler handler) {
        this.context = context;
        getUpdate(handler);
    }

    private void getUpdate(final Handler handler) {
        String url = ApiUrl.BASE_API_V1_VESIONDATE;
        Map<String, String> map = new HashMap<>();
        // personnelType is fixed at "0" for every request this class sends.
        map.put("personnelType", "0");
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                UpdateEntity updateEntity = new Gson().fromJson(result, UpdateEntity.class);
                Message msg = new Message();
                // What 101 carries the parsed UpdateEntity in obj. The error path uses 102 and
                // leaves obj null, so callers must check what before reading obj.
                msg.what = 101;
                msg.obj = updateEntity;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = new Message();
                msg.what = 102;
                handler.sendMessage(msg);
            }

            // Cancellation and completion send nothing, so a cancelled request leaves the Handler
            // without any message.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
