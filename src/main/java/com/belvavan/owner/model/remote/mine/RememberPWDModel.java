/*
 * Handles two login-password operations: checking a password for a personnel id and setting a new
 * one by phone number, each reported to a Handler. judgePWD and putPWD store the context and
 * forward to private workers. The check sends a GET with both the id and the password in the URL
 * path; the update sends a PUT with phoneNumber and password in the map. Both parse replies into
 * SendNoResult, posting 101 on success and 102 on error.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.RememberPWDModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RememberPWDModel implements RememberPWDModelAble {
    private Context context;


    @Override
    public void judgePWD(Context context, String personalid, String loginPwd, Handler handler) {
        this.context = context;
        judgePaypwd(personalid, loginPwd, handler);
    }

    @Override
    public void putPWD(Context context, String phoneNumber, String password, Handler handler) {
        this.context = context;
        putPwd(phoneNumber, password, handler);
    }

    /**
     * 登录密码
     */
    private void judgePaypwd(String personalid, final String loginPwd, final Handler handler) {
        // Despite the name judgePaypwd this targets the login-password path, with both values as
        // path segments: id "12" and password "abc" give BASE_API_URL_V1 +
        // "/mine/phonenum/loginpwd/12/abc".
        String url = ApiUrl.BASE_API_URL_V1 + "/mine/phonenum/loginpwd/" + personalid + "/" +
                loginPwd;
        Map<String, String> map = new HashMap<>();
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // An empty body yields null here and is still posted as 101; malformed JSON throws
                // and posts nothing.
                SendNoResult sendNoResult = new Gson().fromJson(s, SendNoResult.class);
                Message message = new Message();
                message.what = 101;
                message.obj = sendNoResult;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                message.what = 102;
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

    /**
     * 登录密码
     */
    private void putPwd(String phoneNumber, String password, final Handler handler) {
        // The account is identified by phoneNumber rather than a personal id, and the change is
        // sent with PUT.
        String url = ApiUrl.BASE_API_URL_V1 + "/mine/myinformation/password";
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("password", password);//新密码
        HttpUtils.sendPut(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                SendNoResult sendNoResult = new Gson().fromJson(s, SendNoResult.class);
                Message message = new Message();
                message.what = 101;
                message.obj = sendNoResult;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                message.what = 102;
                handler.sendMessage(message);
            }

            // Cancellation leaves the Handler without a message.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
