/*
 * Calls two ETC repayment endpoints and reports each outcome to a caller's Handler as a Message.
 * getid GETs the amount owed for an owner and card type, and falls back to a plain result object
 * when the body does not fit the detail shape. etcMoney POSTs a repayment. Each call returns at
 * once, and its callback later sends at most one Message. Both methods use what 101 for success
 * and 102 for failure, so a Handler shared by both cannot tell the replies apart from what alone.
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

public class YouzhangqiDetailsModel implements WuzhangqiDetailsModelAble {
    @Override
    public void getid(Context context, String ownerid, String cardType, final Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/etc/repayAmountDetail";
        Map<String, String> map = new HashMap<>();
        map.put("ownerid", ownerid);
        map.put("cardtype", cardType);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Message message = new Message();
                // Any exception in this block lands in the catch, which re-reads the same body as
                // SendNoResult and reports it under what 111. That second parse is outside the
                // try, so a body that neither shape accepts leaves without any Message.
                try {
                    Gson gson = new Gson();
                    WuzhangqiDetailsInfo wuzhangqiDetailsInfo = gson.fromJson(s, WuzhangqiDetailsInfo.class);
                    message.obj = wuzhangqiDetailsInfo;
                    message.what = 101;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    SendNoResult sendResult = new Gson().fromJson(s, SendNoResult.class);
                    message.obj = sendResult;
                    message.what = 111;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                message.what = 102;
                message.obj = throwable.getMessage();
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
        Map<String,String> map = new HashMap<>();
        map.put("ownerid", personalid);
        // The key here is cardType, while getid sends cardtype; the request carries them as two
        // separate keys.
        map.put("cardType", type);
        map.put("amount", amount);
        HttpUtils.sendPost(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                SendNoResult sendNoResult = gson.fromJson(s,SendNoResult.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = sendNoResult;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Unlike getid, no obj is set on failure, so the receiver finds null in msg.obj.
                Message msg = new Message();
                msg.what = 102;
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
