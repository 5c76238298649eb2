/*
 * Fetches one page of the owner's orders from the server and reports the outcome to a caller's
 * Handler. getBillDetail stores the context and forwards to a private loader. The loader builds
 * the parameter map, issues a GET, parses the JSON body into MyOrder and posts it with code 101.
 * Any request error posts code 102 with no payload.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.MyOrder;
import com.belvavan.owner.model.remote.MyOrderModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MyOrderModel implements MyOrderModelAble {

    private Context context;

    @Override
    public void getBillDetail(Context context, String personalid, String state, String pageNo, String
            pageCount, Handler handler, String type) {
        this.context = context;
        loadMyOrder(personalid, pageNo, pageCount, state, handler, type);
    }

    /**
     * Takes pageNo and pageCount ahead of state, unlike getBillDetail; every argument is a String,
     * so swapping them would compile and send the wrong values.
     */
    private void loadMyOrder(String personalid, String pageNo, String pageCount, String state, final Handler
            handler, String type) {
        String url = ApiUrl.BASE_API_URL_V1 + "/goods/orderInformation";
        Map<String, String> map = new HashMap<>();
        map.put("ownerid", personalid);
        map.put("pageNo", pageNo);
        map.put("pageCount", pageCount);
        map.put("state", state);
        map.put("type", type);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Gson returns null for an empty body, so the Handler can receive 101 with a null
                // obj; malformed JSON throws here and no message is posted at all.
                MyOrder myOrder = new Gson().fromJson(s, MyOrder.class);
                Message message = new Message();
                message.what = 101;
                message.obj = myOrder;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                message.what = 102;
                handler.sendMessage(message);
            }

            // A cancelled request posts nothing, so a caller waiting for 101 or 102 never hears
            // back.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
