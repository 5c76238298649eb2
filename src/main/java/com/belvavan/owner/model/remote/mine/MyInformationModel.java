/*
 * Updates a person's address on the server and reports the reply to a Handler. setAddress stores
 * the context and calls getMyInformation, which posts the address to a path ending in the person's
 * id. The parsed SendNoResult is sent as message 101, and a request error is sent as 102 with obj
 * null.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.MyInformationModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MyInformationModel implements MyInformationModelAble {
    private Context context;

    @Override
    public void setAddress(Context context, String personalid, String address, Handler handler) {
        this.context = context;
        getMyInformation(personalid, address, handler);
    }

    private void getMyInformation(String personalid, String address, final Handler handler) {
        // For example, personalid "42" targets ".../mine/updateAddress/42". The address travels
        // only in the map under the key address.
        String url = ApiUrl.BASE_API_URL_V1 + "/mine/updateAddress/" + personalid;
        Map<String, String> map = new HashMap<>();
        map.put("address", address);
        HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SendNoResult sendNoResult = new Gson().fromJson(result, SendNoResult.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = sendNoResult;
                // 101 means a reply arrived and was parsed. The handler must inspect the
                // SendNoResult in obj for the server's answer.
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = new Message();
                msg.what = 102;
                handler.sendMessage(msg);
            }

            // Cancellation posts nothing, so only 101 or 102 ever reaches the handler from this
            // request.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
