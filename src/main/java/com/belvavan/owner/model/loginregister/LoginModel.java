/*
 * Logs an owner in with a GET, either by stored token or by phone number and password, and posts
 * the result to a Handler. The reply is parsed as LoginInfo under what 101, or as SendResult under
 * what 111 when that parse throws. Transport errors post what 102 with the error message.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.LoginInfo;
import com.belvavan.owner.entity.SendResult;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class LoginModel implements LoginModelAble {
    @Override
    public void getId(Context context, String name, String pwd, String token, String alias, final Handler handler) {
        String path = ApiUrl.BASE_API_URL_V1+"/universal/ownerlogin";
        Map<String,String> text=new HashMap<>();
        // A null or empty token selects credential login. Any other token replaces phone and
        // password entirely, so the two sets are never sent together.
        if (TextUtils.isEmpty(token)){
            text.put("phoneNumber",name);
            text.put("password",pwd);
        }else{
            text.put("token", token);
        }
        // The alias is sent in both cases.
        text.put("alias", alias);
        HttpUtils.sendGet(path,text,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Message message = new Message();
                LoginInfo loginInfo=null;
                try{
                    loginInfo = new Gson().fromJson(s,LoginInfo.class);
                    message.obj = loginInfo;
                    message.what = 101;
                }catch (Exception e){
                    SendResult sendResult = new Gson().fromJson(s, SendResult.class);
                    message.obj=sendResult;
                    message.what=111;
                }
                handler.sendMessage(message);
            }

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
