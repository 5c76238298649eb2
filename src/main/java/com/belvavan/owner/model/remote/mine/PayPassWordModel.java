/*
 * Asks the server about the pay password for one personnel id and relays the answer to a Handler.
 * judgePayPWD stores the context and calls judgePaypwd, which GETs the verification endpoint with
 * the id in the path and an empty map. The reply, parsed as SendNoResult, is posted as 101; an
 * error posts 102 with no object.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.PayPassWordModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class PayPassWordModel implements PayPassWordModelAble {

    private Context context;

    @Override
    public void judgePayPWD(Context context, String personalid, Handler handler) {
        this.context = context;
        judgePaypwd(personalid, handler);
    }

    /**
     * 支付密码
     */
    private void judgePaypwd(String personalid, final Handler handler) {
        // e.g. personalid "5" gives BASE_API_URL_V1 + "/mine/paysecret/verification/5";
        // RememberPayPwdModel hits the same path but adds a payPWD parameter, while this call
        // sends none.
        String url = ApiUrl.BASE_API_URL_V1 + "/mine/paysecret/verification/" + personalid;
        Map<String, String> map = new HashMap<>();
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // An empty body parses to null and is still posted as 101.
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

            // A cancelled request posts neither code.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
