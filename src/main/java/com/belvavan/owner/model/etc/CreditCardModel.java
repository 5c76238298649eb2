/*
 * Reads the repayment detail for one card of an owner with a GET. It posts a CreditCardInfo as
 * what 101, or the error text as what 102, to the caller's Handler.
 */
package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.CreditCardInfo;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class CreditCardModel implements CreditCardModelAble {
    @Override
    public void getid(Context context, String ownerid, String cardNo, final Handler handler) {
        // WuzhangqiDetailsModel queries this same path, but with a cardtype key instead of cardNo.
        String url = ApiUrl.BASE_API_URL_V1 + "/etc/repayAmountDetail";

        Map<String,String> params=new HashMap<String, String>();
        params.put("ownerid",ownerid);
        params.put("cardNo",cardNo);
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Message message=new Message();
                // There is no fallback parse: a body Gson cannot map to CreditCardInfo throws out
                // of onSuccess and no message is sent.
                Gson gson=new Gson();
                CreditCardInfo creditCardInfo=gson.fromJson(s,CreditCardInfo.class);
                message.obj=creditCardInfo;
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

            // Cancellation posts nothing.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
