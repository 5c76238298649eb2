/*
 * Removes one recruitment entry by sending an HTTP DELETE to a URL that ends with its recruiting
 * id. getRecruitingID passes an empty parameter map and returns at once. The callback later posts
 * what 101 with a parsed SendNoResult, or what 102 with the error message text.
 */
package com.belvavan.owner.model.remote.serverfuncation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.RevocationModeAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 人员资源的撤销 招聘信息
 */

public class RevocationMode implements RevocationModeAble {


    @Override
    public void getRecruitingID(Context context, String recruitingID, Handler handler) {
        // With recruitingID "17" the target is BASE_API_URL_V1 + "/recruitment/recruitings/17";
        // the path is the only place the id appears.
        String url = ApiUrl.BASE_API_URL_V1 +"/recruitment/recruitings/"+recruitingID;
        Map<String, String> params = new HashMap<>();
        HttpUtils.sendDelete(url, params, new Callback.CommonCallback<String>() {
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
                Message message = new Message();
                message.what = 102;
                // On failure, obj carries ex.getMessage(), which can be null, so handlers must
                // check the what code before casting obj.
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
