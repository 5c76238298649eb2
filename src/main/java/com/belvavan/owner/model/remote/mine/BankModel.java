/*
 * Requests one person's recharge information and reports it to a Handler. getBank stores the
 * context and calls getBankCard, which puts the id in the URL path and sends a GET request with an
 * empty parameter map. A successful body is parsed with Gson into BankResult and posted as message
 * 101. Any error posts message 102 with no payload.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.BankResult;
import com.belvavan.owner.model.remote.BankModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class BankModel implements BankModelAble {
    private Context context;

    @Override
    public void getBank(Context context, String personalid, final Handler handler) {
        this.context = context;
        getBankCard(personalid, handler);
    }

    private void getBankCard(String personalid, final Handler handler) {
        // The id becomes the final path segment, e.g. personalid "42" yields BASE_API_URL_V1 +
        // "/mine/rechargeinfo/42". A null id would be appended as the text "null".
        String url = ApiUrl.BASE_API_URL_V1 + "/mine/rechargeinfo/" + personalid;
        Map<String, String> map = new HashMap<>();
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // If Gson throws on a malformed body, the exception leaves onSuccess before any
                // Message is built, so no 101 is sent from here.
                BankResult bankResult = new Gson().fromJson(result, BankResult.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = bankResult;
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
