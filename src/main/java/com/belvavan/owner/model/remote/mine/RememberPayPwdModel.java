/*
 * Verifies an old pay password and separately replaces it with a new one, reporting each outcome
 * to a Handler. judgePayPWD sends a GET to the verification path with the id in the path and the
 * old password as payPWD. putPayPWD sends a POST to the forgetpwd path carrying oldPwd and newPwd.
 * Replies are parsed into SendNoResult, with 101 on success and 102 on error. Nothing here chains
 * the two calls; the caller decides whether to call putPayPWD after a successful check.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.RememberPayPwdModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RememberPayPwdModel implements RememberPayPwdModelAble {

    private Context context;

    @Override
    public void judgePayPWD(Context context, String personalid, String oldpwd, Handler
            handler) {
        this.context = context;
        judgePaypwd(personalid, oldpwd, handler);
    }

    @Override
    public void putPayPWD(Context context, String personalid, String oldpwd, String newpwd,
                          Handler handler) {
        this.context = context;
        putPaypwd(personalid, oldpwd, newpwd, handler);
    }


    /**
     * 支付密码
     */
    private void judgePaypwd(String personalid, String oldpwd, final Handler
            handler) {
        // Same path as PayPassWordModel, but this request also carries the old password under
        // payPWD.
        String url = ApiUrl.BASE_API_URL_V1 + "/mine/paysecret/verification/" + personalid;
        Map<String, String> map = new HashMap<>();
        map.put("payPWD", oldpwd);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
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

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 密码
     */
    private void putPaypwd(String personalid, String oldpwd, String newpwd, final
    Handler handler) {
        // Despite the forgetpwd path, both the old and the new password are sent, e.g. id "5"
        // posts oldPwd and newPwd to BASE_API_URL_V1 + "/mine/paysecret/forgetpwd/5".
        String url = ApiUrl.BASE_API_URL_V1 + "/mine/paysecret/forgetpwd/" + personalid;
        Map<String, String> map = new HashMap<>();
        map.put("oldPwd", oldpwd);
        map.put("newPwd", newpwd);
        // POST here, whereas the login-password change in RememberPWDModel goes out as PUT.
        HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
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

            // A cancelled request posts no message.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
