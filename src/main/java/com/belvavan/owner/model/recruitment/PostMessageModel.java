/*
 * Fetches a company's recruitment information by GET, sending the given id as the companyID
 * parameter. The body becomes a PostMessageInfo posted to the Handler with what 101. Failures post
 * what 102 with the throwable's message, and the cancellation and completion callbacks do nothing.
 */
package com.belvavan.owner.model.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.PostMessageInfo;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * description：这是获取微招聘的model
 */

public class PostMessageModel implements PostMessageModelAble {

    @Override
    public void getId(Context context, String id, final Handler handler) {
        //接口
        final String url = ApiUrl.BASE_API_URL_V1 + "/recruitment/getCompanyInfo";
//参数
        Map<String, String> params = new HashMap<>();
        // The interface's id parameter is sent under the key companyID; a null id stays in the map
        // as a null value.
        params.put("companyID", id);

        //调用网络的请求的方法
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            //成功会调的方法
            @Override
            public void onSuccess(String result) {
                // There is no try block, so a body that does not match PostMessageInfo throws out
                // of onSuccess and no message is sent.
                PostMessageInfo postMessageInfo = new Gson().fromJson(result, PostMessageInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = postMessageInfo;
                handler.sendMessage(message);
            }

            //失败会调的方法
            @Override
            public void onError(Throwable throwable, boolean b) {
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
