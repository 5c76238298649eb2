/*
 * Requests the list at /recruitment/internalReferralDrivers/ for one recruiting id with an HTTP
 * GET, and passes the parsed RecommendListInfo to the caller's Handler. getId puts the id into the
 * query map and returns at once. The callback later sends what 101 with the parsed object, or what
 * 102 with the failure's message text.
 */
package com.belvavan.owner.model.remote.serverfuncation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.RecommendListInfo;
import com.belvavan.owner.model.remote.RecommendListActivityModeAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RecommendListActivityMode implements RecommendListActivityModeAble{

    @Override
    public void getId(Context context, String recruitingID, Handler handler) {
//        recruitingID:招聘者ID
        String url = ApiUrl.BASE_API_URL_V1 + "/recruitment/internalReferralDrivers/";
        Map<String, String> params = new HashMap<>();
        // The caller's recruitingID is sent under the key "recruitingId"; the server sees only the
        // map key's spelling.
        params.put("recruitingId",recruitingID);
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // No catch surrounds this parse, so a body that cannot map onto RecommendListInfo
                // throws out of onSuccess before any message is sent.
                RecommendListInfo personalInfo = new Gson().fromJson(response, RecommendListInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = personalInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
