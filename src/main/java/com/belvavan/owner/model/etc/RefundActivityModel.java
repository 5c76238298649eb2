/*
 * Reads an owner's repayment amount with a GET and posts a repayment with a POST, each reply
 * arriving on the caller's Handler as a Message. The read yields RefundActivityInfo under what
 * 101, or a SendNoResult under what 111 when the body does not fit. The repayment reply is read
 * only as a SendNoResult under 101, and network errors arrive as what 102.
 */
package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.RefundActivityInfo;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RefundActivityModel implements RefundActivityModelAble {
    @Override
    public void getid(Context context, String ownerid, final Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/etc/repayAmount";
        Map<String,String> params=new HashMap<String, String>();
        params.put("ownerid",ownerid);
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The message is filled by whichever branch runs and sent once after the try, so
                // both outcomes reach the handler through the same call.
                Message message=new Message();
                try {
                    Gson gson=new Gson();
                    RefundActivityInfo refundActivityInfo=gson.fromJson(s,RefundActivityInfo.class);
                    message.obj=refundActivityInfo;
                    message.what=101;
                }catch (Exception e){

                    // Gson throws, for example, on malformed JSON or on a field type that clashes
                    // with RefundActivityInfo. A body that merely lacks its fields parses without
                    // error and still goes out as 101.
                    Gson gson=new Gson();
                    SendNoResult sendResult=gson.fromJson(s,SendNoResult.class);
                    message.obj=sendResult;
                    message.what=111;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message=new Message();
                message.what=102;
                message.obj=throwable.getMessage();
                handler.sendMessage(message);
            }
            // Cancellation posts nothing to the handler.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void etcMoney(Context context, String personalid, String amount, final Handler handler) {
        // Uses the same endpoint and keys as RepaymentModel.
        String url = ApiUrl.BASE_API_URL_V1 + "/etc/allRepay";
        Map<String, String> map=new HashMap<String, String>();
        map.put("ownerid", personalid);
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
                // This error branch leaves obj null, so no error text reaches the handler.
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
