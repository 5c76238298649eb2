/*
 * Sends a new payment password for a person to the server and reports the reply through a Handler.
 * putChangePayPWD stores the context and calls the private putChangePayPwd, whose name differs
 * only in letter case. That method posts the value as payPassword to a path ending in the id.
 * Success posts the parsed SendNoResult as message 101, and an error posts 102.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.ForgetPayPwdSecondModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ForgetPayPwdSecondModel implements ForgetPayPwdSecondModelAble {
    private Context context;

    @Override
    public void putChangePayPWD(Context context, String personalid, String newpwd, Handler handler) {
        this.context = context;
        putChangePayPwd(personalid, newpwd, handler);
    }

    private void putChangePayPwd(String personalid, String newpwd, final Handler handler) {
        // For example, personalid "42" gives ".../mine/paysecret/changepwd/42". Only the new
        // password is sent by this call, with no old password alongside it.
        String url = ApiUrl.BASE_API_URL_V1 + "/mine/paysecret/changepwd/" + personalid;
        Map<String, String> map = new HashMap<>();
        map.put("payPassword", newpwd);
        HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SendNoResult sendNoResult = new Gson().fromJson(result, SendNoResult.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = sendNoResult;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = new Message();
                msg.what = 102;
                // The error message carries no exception, so the handler cannot tell one kind of
                // failure from another through this message alone.
                handler.sendMessage(msg);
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
