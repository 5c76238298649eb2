/*
 * Sets a new pay password for a personnel id and reports the result to a Handler. postPayPwd
 * stores the context and calls loadSettingPWD, which POSTs the new password to the changepwd
 * endpoint with the id in the path. The reply is parsed as SendNoResult and posted as 101; an
 * error posts 102 with no object.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.SettingPayPassWordModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class SettingPayPassWordModel implements SettingPayPassWordModelAble {
    private Context context;

    @Override
    public void postPayPwd(Context context, String personalid, String paypwd, Handler handler) {
        this.context = context;
        loadSettingPWD(personalid, paypwd, handler);
    }

    private void loadSettingPWD(String personalid, String paypwd, final Handler handler) {
        // Only newPwd is sent, taken from paypwd, with no old password, e.g. id "3" posts to
        // BASE_API_URL_V1 + "/mine/paysecret/changepwd/3".
        String url = ApiUrl.BASE_API_URL_V1 + "/mine/paysecret/changepwd/" + personalid;
        Map<String, String> map = new HashMap<>();
        map.put("newPwd", paypwd);
        HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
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
