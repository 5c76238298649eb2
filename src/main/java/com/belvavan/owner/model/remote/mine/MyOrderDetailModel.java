/*
 * Loads one order's details and confirms payment for goods, both reporting to a Handler.
 * getOrderDetail stores the context and calls loadOrderDetail, which sends a GET request to a
 * single-goods endpoint with carid and type. getPayM builds its own GET request to a
 * confirm-payment path ending in the goods id and does not touch the context field. Both use 101
 * for a parsed reply and 102 for an error. For 101, though, obj is a MyOrderDetail from one and a
 * SendNoResult from the other, so a handler shared by both must check which request it sent before
 * casting obj.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.MyOrderDetail;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.MyOrderDetailModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MyOrderDetailModel implements MyOrderDetailModelAble {
    private Context context;

    @Override
    public void getOrderDetail(Context context, String carid, String type, Handler handler) {
        this.context = context;
        loadOrderDetail(carid, type, handler);
    }

    /**
     * 确认付款
     */
    @Override
    public void getPayM(Context context, String goodsId, String type, final Handler handler) {
        // For example, goodsId "88" gives ".../seektruck/confirmPayment/88", with type sent
        // separately as a map parameter.
        String url = ApiUrl.BASE_API_URL_V1 + "/seektruck/confirmPayment/" + goodsId;
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                SendNoResult sendNoResult = new Gson().fromJson(s, SendNoResult.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = sendNoResult;
                handler.sendMessage(msg);
            }

            // Error handling matches loadOrderDetail: message 102 with no payload, whatever the
            // throwable was.
            @Override
            public void onError(Throwable throwable, boolean b) {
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

    private void loadOrderDetail(String carid, String type, final Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/goods/singleGoods";
        Map<String, String> map = new HashMap<>();
        map.put("carid", carid);
        // carid and type are passed through unchanged. The server, not this code, interprets type.
        map.put("type", type);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MyOrderDetail myOrderDetail = new Gson().fromJson(result, MyOrderDetail.class);
                Message msg = new Message();
                // obj is set before what here, the reverse of the other methods. The order has no
                // effect because the handler reads both only after sendMessage.
                msg.obj = myOrderDetail;
                msg.what = 101;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = new Message();
                msg.what = 102;
                handler.sendMessage(msg);
            }

            // Cancellation and completion post nothing, so the handler receives only 101 or 102.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
