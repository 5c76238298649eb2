/*
 * Posts an owner's repayment of a given amount and card type to the lowCredsRepay endpoint. It
 * reports a SendNoResult as what 101, or the error text as what 102, on the caller's Handler.
 */
package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class CreditCardRepaymentModel implements CreditCardRepaymentModelAble{
    @Override
    public void getid(Context context, String ownerid, String amount, String cardType, final Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/etc/lowCredsRepay";
        Map<String,String> params=new HashMap<String, String>();
        // All three values are sent as strings exactly as given; the amount is not parsed or
        // checked here.
        params.put("amount",amount);
        params.put("ownerid",ownerid);
        params.put("cardType",cardType);
        // The form goes out as a POST, unlike the lookups in this package, which use GET.
        HttpUtils.sendPost(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Message message=new Message();
                Gson gson=new Gson();
                SendNoResult sendNoResult=gson.fromJson(s,SendNoResult.class);
                message.obj=sendNoResult;
                message.what=101;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message=new Message();
                message.what=102;
                message.obj=throwable.getMessage();
                handler.sendMessage(message);
            }

            // Cancellation posts nothing, so the handler hears only of success or error.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
