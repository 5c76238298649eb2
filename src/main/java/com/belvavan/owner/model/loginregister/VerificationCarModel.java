/*
 * Asks the server whether a licence plate number already exists, sending it as the licencePlateNum
 * parameter of a GET request. The parsed SendNoResult goes to the Handler with what 101. A network
 * failure sends 102 with the throwable's message, which may be null. Cancellation and completion
 * send nothing, so the caller receives only these two kinds of message.
 */
package com.belvavan.owner.model.loginregister;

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

/**
 * 查询车牌号是否存在的ModelC类
 *
 */

public class VerificationCarModel implements VerificationCarModelAble {
    @Override
    public void getNumbe(Context context, String licencePlateNum, final Handler handler) {
        //请求的地址
        final String url = ApiUrl.BASE_API_URL_V1+"/truck/verificationCar";
        //请求参数
        Map<String,String> params = new HashMap<>();
        params.put("licencePlateNum",licencePlateNum);
        //服务器请求的接口
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //成功网络请求操作
                SendNoResult sendNoResult = new Gson().fromJson(result, SendNoResult.class);
                Message message = new Message();
                message.what = 101;
                message.obj = sendNoResult;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                //失败网络请求操作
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
