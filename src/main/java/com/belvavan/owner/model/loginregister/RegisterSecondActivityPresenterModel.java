/*
 * Creates an account with a form POST of password, phone number and referrer number, and reports
 * to the handler. Message what 101 carries the reply parsed as RegisterSecindInfo, and what 102
 * carries the error text. No file parts are involved, so sendPost is used rather than
 * sendFilePost.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.RegisterSecindInfo;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RegisterSecondActivityPresenterModel implements RegisterSecondActivityPresenterModelAble {
	@Override
	public void getId(Context context, String password, String phoneNumber, String referrerNumber, final Handler handler) {

        String path = ApiUrl.BASE_API_URL_V1+"/universal/register";
        Map<String,String> text=new HashMap<>();
        text.put("password", password);
        text.put("phoneNumber", phoneNumber);
        // The referrer number is added as given, with no emptiness check, unlike the optional
        // images in the authentication call.
        text.put("referrerNumber", referrerNumber);
        HttpUtils.sendPost(path, text, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                RegisterSecindInfo registerSecindInfo = new Gson().fromJson(s, RegisterSecindInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = registerSecindInfo;
                // sendMessage queues the Message on the handler's thread, so the caller receives
                // the result there rather than inside the network callback.
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                message.what = 102;
                message.obj=throwable.getMessage();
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
