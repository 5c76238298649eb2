/*
 * Requests a payment payload from a caller-given URL and hands the raw response text to a Handler.
 * getUnionOrder stores the context and calls postUnionOrder, which sends a GET with an empty
 * parameter map. Success posts code 101 carrying the unparsed string; failure posts 102 with no
 * payload.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.model.remote.MyOrderPayModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MyOrderPayModel implements MyOrderPayModelAble {

    private Context context;

    @Override
    public void getUnionOrder(Context context, String url, String orderNumber, Handler handler) {
        this.context = context;
        postUnionOrder(url, orderNumber, handler);

    }

    /**
     * Despite its name this issues a GET; the request is built from url alone, so the only order
     * data sent is whatever url itself carries.
     */
    private void postUnionOrder(String url, String orderNumber, final Handler handler) {
        Map<String, String> map = new HashMap<>();
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Message msg = new Message();
                msg.what = 101;
                // The body is passed on as text rather than parsed with Gson, so the Handler must
                // treat obj as a String.
                msg.obj = s;
                handler.sendMessage(msg);
            }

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
}
