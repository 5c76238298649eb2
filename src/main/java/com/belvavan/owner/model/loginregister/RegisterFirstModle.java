/*
 * Checks a phone number with the server before registration, using a GET that carries phoneNum. It
 * then posts to the handler: what 101 with the reply parsed as RegisterFirstInfo, or what 102 with
 * the error message. Cancel and finish are ignored, so the handler hears nothing for a cancelled
 * request.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.RegisterFirstInfo;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RegisterFirstModle implements RegisterFirstModleAble {
    @Override
    public void getPhone(Context context, String phoneNum, final Handler handler) {
        String path = ApiUrl.BASE_API_URL_V1+"/universal/verifyphonenumber";
        Map<String,String> text=new HashMap<>();
        text.put("phoneNum",phoneNum);
        HttpUtils.sendGet(path,text,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Parsing runs before the Message is built, so a reply that is not valid JSON for
                // RegisterFirstInfo throws and posts nothing.
                RegisterFirstInfo registerFirstInfo = new Gson().fromJson(s, RegisterFirstInfo.class);
                Message message = new Message();
                message.what= 101;
                message.obj=registerFirstInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                // Here what 102 pairs with a String obj rather than a RegisterFirstInfo, so the
                // handler must check what before casting.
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
