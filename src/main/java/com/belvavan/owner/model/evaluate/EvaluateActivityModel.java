/*
 * Sends a star value for the record named by id by GET, and returns the parsed EvaluateInfo
 * through a Handler. The call returns at once. The callback then sends what 101 with the parsed
 * object on success, or what 102 with the error text on failure.
 */
package com.belvavan.owner.model.evaluate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.EvaluateInfo;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class EvaluateActivityModel implements EvaluateActivityModelAble {
    @Override
    public void getStar(Context context, String star, String id, final Handler handler) {
        // id is appended straight into the path, so id "42" gives BASE_API_URL_V1 +
        // "/management/stars/42". Through string concatenation, a null id becomes the path segment
        // "null".
        String url = ApiUrl.BASE_API_URL_V1 + "/management/stars/" + id;
        Map<String,String> map =new HashMap<>();
        map.put("star",star);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Message message = new Message();
                Gson gson = new Gson();
                EvaluateInfo evaluateInfo = gson.fromJson(s,EvaluateInfo.class);
                message.obj = evaluateInfo;
                message.what = 101;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message  =new Message();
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
