/*
 * Fetches the app update record from the server and hands it to the caller's Handler. getUpdate
 * stores the context and delegates to getAppUpdate, which sends a GET request with a fixed
 * personnelType parameter. On success, Gson parses the body into an UpdateEntity and posts it as
 * message 101. On error, message 102 is posted with obj left null. The caller gets nothing back as
 * a return value and must read the outcome from the Handler by checking what.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.UpdateEntity;
import com.belvavan.owner.model.remote.AboutUsModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class AboutUsModel implements AboutUsModelAble {
    private Context context;

    @Override
    public void getUpdate(Context context, final Handler handler) {
        this.context = context;
        getAppUpdate(handler);
    }

    private void getAppUpdate(final Handler handler) {
        String url = ApiUrl.BASE_API_V1_VESIONDATE;
        Map<String, String> map = new HashMap<>();
        // personnelType is always the string "0" here, and no argument changes it.
        map.put("personnelType", "0");
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                UpdateEntity updateEntity = new Gson().fromJson(result, UpdateEntity.class);
                Message msg = new Message();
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

            // Cancellation and completion post nothing, so a cancelled request leaves the handler
            // with neither a 101 nor a 102 message.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
