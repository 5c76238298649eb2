/*
 * Reads a repayment detail for an owner and card type with a GET, and posts a repayment by card
 * type with a POST; each reply arrives on the caller's Handler. The read yields
 * WuzhangqiDetailsInfo under what 101, or a SendNoResult under what 111 when the body does not
 * fit. The repayment reply is read only as SendNoResult under 101, and network errors arrive as
 * what 102.
 */
package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.entity.WuzhangqiDetailsInfo;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class WuzhangqiDetailsModel implements WuzhangqiDetailsModelAble{

    @Override
    public void getid(Context context, String ownerid, String cardType, final Handler handler) {
        // CreditCardModel queries this path too, but keys the card by cardNo where this sends
        // cardtype, in lower case unlike the cardType key of etcMoney.
        String url = ApiUrl.BASE_API_URL_V1 + "/etc/repayAmountDetail";
        Map<String,String> params=new HashMap<String, String>();
        params.put("ownerid",ownerid);
        params.put("cardtype",cardType);
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // One Message is filled and sent by whichever branch runs; unlike
                // RefundActivityModel, each branch sends it itself.
                Message message=new Message();
                try {
                    Gson gson=new Gson();
                    WuzhangqiDetailsInfo wuzhangqiDetailsInfo=gson.fromJson(s,WuzhangqiDetailsInfo.class);
                    message.obj=wuzhangqiDetailsInfo;
                    message.what=101;
                    handler.sendMessage(message);
                }catch (Exception e){
                    // Reached when the first parse throws, for example on malformed JSON or a
                    // field type that clashes with WuzhangqiDetailsInfo. A body merely lacking
                    // those fields parses and goes out as 101, and if this second parse also
                    // throws, no message is sent.
                    Gson gson=new Gson();
                    SendNoResult sendResult=gson.fromJson(s,SendNoResult.class);
                    message.obj=sendResult;
                    message.what=111;
                    handler.sendMessage(message);
                }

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
        String url = ApiUrl.BASE_API_URL_V1 + "/etc/cardsRepay";
        Map<String, String> map=new HashMap<String, String>();
        // type is sent as the cardType, matching RepaymentTypeModel's request.
        map.put("ownerid", personalid);
        map.put("cardType", type);
        map.put("amount", amount);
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
                // This error branch leaves obj null, so the handler gets no error text.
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
