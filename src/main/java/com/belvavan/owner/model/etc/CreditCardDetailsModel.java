/*
 * Runs two independent requests against the etc endpoints, each answered on the caller's Handler.
 * One reads an owner's credit repayment detail and falls back to a plain status object when the
 * body does not fit CreditCardDetailsInfo. The other posts a repayment of a given type and amount.
 * Both use what 101 for a parsed reply and 102 for a network error; only the detail read uses 111,
 * for its fallback.
 */
package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.CreditCardDetailsInfo;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class CreditCardDetailsModel implements CreditCardDetailsModelAble {
    @Override
    public void getid(Context context, String ownerid, final Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/etc/creditRepayAmountDetail";
        Map<String,String> params=new HashMap<String, String>();
        params.put("ownerid",ownerid);
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // One Message is shared by both paths; it is filled and sent in exactly one of
                // them.
                Message message=new Message();
                try{
                    Gson gson=new Gson();
                    CreditCardDetailsInfo creditCardDetailsInfo=gson.fromJson(s,CreditCardDetailsInfo.class);
                    message.obj=creditCardDetailsInfo;
                    message.what=101;
                    handler.sendMessage(message);
                    // Returning here keeps the fallback below from sending a second message after
                    // a successful parse.
                    return;
                }catch (Exception e){
                    // fall back to the plain result below
                }

                // Reached only when the first parse threw, for example on malformed JSON or a
                // field whose type clashes with CreditCardDetailsInfo. If this parse throws too,
                // nothing is sent.
                Gson gson=new Gson();
                SendNoResult sendResult=gson.fromJson(s,SendNoResult.class);
                message.obj=sendResult;
                message.what=111;
                handler.sendMessage(message);

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message=new Message();
                message.what=102;
                message.obj=throwable.getMessage();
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

    @Override
    public void etcMoney(Context context, String personalid, String type, String amount, final Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/etc/lowCreditCardsRepay";
        Map<String, String> map=new HashMap<String, String>();
        // personalid goes out as ownerid.
        map.put("ownerid", personalid);
        map.put("type", type);
        map.put("amount", amount);
        // The form goes out as a POST, and the reply is read only as a SendNoResult, with no
        // fallback.
        HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson=new Gson();
                SendNoResult sendNoResult = gson.fromJson(s, SendNoResult.class);
                Message msg=new Message();
                msg.what=101;
                msg.obj=sendNoResult;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Unlike getid's error branch, this leaves obj null, so the handler gets no error
                // text.
                Message msg=new Message();
                msg.what=102;
                handler.sendMessage(msg);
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
