/*
 * Sends two kinds of message center actions to the server, each reporting to a Handler. setMessage
 * forwards a goods id, a type and a revoke id to setMessageLoad, which sends a GET request to the
 * consent-revocation endpoint. setMessageState forwards a message id to putMessageState, which
 * sends a GET request to a fixed state endpoint constant. Both public methods overwrite the shared
 * context field first and use the same codes: 101 with a parsed SendNoResult, 102 on error. A
 * single Handler given to both calls therefore cannot tell from what alone which request answered.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.MessageCenterDetailModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MessageCenterDetailModel implements MessageCenterDetailModelAble {
    private Context context;

    @Override
    public void setMessage(Context context, String goodsid, String type, String revokeid, Handler handler) {
        this.context = context;
        setMessageLoad(goodsid, type, revokeid, handler);
    }

    private void setMessageLoad(String goodsid, String type, String revokeid, final Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/goods/consentrevocation";
        Map<String, String> map = new HashMap<>();
        // The goods id goes out under the key publishcarid, although callers pass it as goodsid.
        map.put("publishcarid", goodsid);
        map.put("type", type);
        // For example, goodsid "5", type "1" and revokeid "9" produce the map {publishcarid=5,
        // type=1, revokeid=9}. The type value is not checked here.
        map.put("revokeid", revokeid);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SendNoResult sendNoResult = new Gson().fromJson(result, SendNoResult.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = sendNoResult;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = new Message();
                msg.what = 102;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * This method does not depend on setMessage. Each call starts its own request, and the two can
     * run in either order.
     */
    @Override
    public void setMessageState(Context context, String messageid, Handler handler) {
        this.context = context;
        putMessageState(messageid, handler);
    }

    private void putMessageState(String messageid, final Handler handler) {
        String url = ApiUrl.BASE_API_V1_MESSAGESTATE;
        Map<String, String> map = new HashMap<>();
        // Only the message id is sent, and no person id goes with this request.
        map.put("messageid", messageid);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SendNoResult sendNoResult = new Gson().fromJson(result, SendNoResult.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = sendNoResult;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = new Message();
                msg.what = 102;
                handler.sendMessage(msg);
            }

            // As in setMessageLoad, cancellation posts nothing to the handler.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
