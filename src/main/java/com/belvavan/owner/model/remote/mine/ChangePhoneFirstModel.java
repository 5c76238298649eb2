/*
 * Checks a person's login password against the /mine/phonenum/loginpwd endpoint and passes the
 * outcome to a Handler. judgePWD stores the context and calls putJudgePWD, which places both the
 * id and the password in the URL path and sends a GET request with an empty parameter map. The
 * reply is parsed into SendNoResult for message 101, and an error yields message 102.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.ChangePhoneFirstModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ChangePhoneFirstModel implements ChangePhoneFirstModelAble {
    private Context context;
    @Override
    public void judgePWD(Context context, String personalid, String pwd, final Handler handler) {
        this.context = context;
        putJudgePWD(personalid, pwd, handler);
    }

    private void putJudgePWD(String personalid, String pwd, final Handler handler) {
        // Two path segments follow the endpoint, id first and then password. For example,
        // personalid "7" and pwd "abc" give ".../mine/phonenum/loginpwd/7/abc".
        String url = ApiUrl.BASE_API_URL_V1 + "/mine/phonenum/loginpwd/" + personalid + "/" + pwd;
        Map<String, String> map = new HashMap<>();
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Message 101 only signals that a reply arrived and was parsed. The handler reads
                // its content from the SendNoResult in obj.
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
