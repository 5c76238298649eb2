/*
 * Submits a new phone number for a person and reports the server's answer to a Handler.
 * setPhoneNumber stores the context and calls setChangePhone, which puts the id in the URL path
 * and sends the number under newPhone with sendPost. The parsed SendNoResult goes out as message
 * 101, and a failure goes out as message 102 with no payload.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.ChangePhoneSecondModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ChangePhoneSecondModel implements ChangePhoneSecondModelAble {
    private Context context;
    @Override
    public void setPhoneNumber(Context context, String personalid, String phone, Handler handler) {
        this.context = context;
        setChangePhone(personalid, phone, handler);
    }

    private void setChangePhone(String personalid, String phone, final Handler handler) {
        // For example, personalid "42" targets ".../mine/updatePhoneNum/42". The number itself
        // travels only in the map.
        String url = ApiUrl.BASE_API_URL_V1 + "/mine/updatePhoneNum/" + personalid;
        Map<String, String> map = new HashMap<>();
        map.put("newPhone", phone);
        HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SendNoResult sendNoResult = new Gson().fromJson(result, SendNoResult.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = sendNoResult;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = new Message();
                msg.what = 102;
                // Error messages carry neither the exception nor any text, so the handler learns
                // only that the request failed.
                handler.sendMessage(msg);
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
