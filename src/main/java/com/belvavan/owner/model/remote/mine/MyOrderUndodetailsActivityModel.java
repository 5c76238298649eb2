/*
 * Queries the queryCancellation endpoint for one personnel, goods and vehicle id and delivers the
 * parsed result to a Handler. getId records the context and calls loadCarInforMation, which puts
 * the three ids in a map and sends a GET under BASE_API_V1_MESSAGE. A successful body becomes a
 * MyOrderUndodetails posted as code 101; an error posts 102 with an empty obj.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.MyOrderUndodetails;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MyOrderUndodetailsActivityModel implements MyOrderUndodetailsActivityModelAble {

    private Context context;

    @Override
    public void getId(Context context, String personelId, String goodsid, String carid, Handler handler) {
        this.context = context;
        loadCarInforMation(personelId, goodsid, carid, handler);
    }

    private void loadCarInforMation(String personelId, String goodsid, String carid, final Handler
            handler) {
        String url = ApiUrl.BASE_API_V1_MESSAGE + "/queryCancellation";

        Map<String, String> map = new HashMap<>();
        // Keys are sent exactly as spelled here, including personelId, so renaming one changes
        // what the server receives.
        map.put("personelId", personelId);
        map.put("goodsid", goodsid);
        map.put("carid", carid);

        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // An empty body parses to null and still posts 101; malformed JSON throws before
                // any message is sent.
                MyOrderUndodetails myOrderUndodetails = new Gson().fromJson(s, MyOrderUndodetails.class);

                Message message = new Message();
                message.what = 101;
                message.obj = myOrderUndodetails;

                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                message.what = 102;
                handler.sendMessage(message);
            }

            // Cancellation sends nothing, leaving the Handler without either code.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
