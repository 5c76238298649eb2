/*
 * Revokes an order for a personnel id with an HTTP DELETE and reports the result to a Handler.
 * setRemoveCargo stores the context and forwards its seven strings to clearCargoOrder, which puts
 * the id in the path and the other six in the map. The reply is parsed as SendNoResult and posted
 * as 101; an error posts 102 with no object.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.RevocationOrderModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RevocationOrderModel implements RevocationOrderModelAble {

    private Context context;

    @Override
    public void setRemoveCargo(Context context, String personalid, String personnelType, String vehicleId, String goodsid, String content, String operationType, String state, Handler handler) {
        this.context = context;
        clearCargoOrder(personalid, personnelType, vehicleId, goodsid, content, operationType, state, handler);
    }

    /**
     * Takes personalid, personnelType, vehicleId, goodsid, content, operationType and state in
     * that order, all Strings, so a swapped argument compiles and sends the wrong field.
     */
    private void clearCargoOrder(String personalid, String personnelType, String vehicleId, String goodsid, String content, String operationType, String state, final Handler handler) {
        // personalid appears only in the path, e.g. "9" gives BASE_API_URL_V1 +
        // "/seektruck/revoke/9"; it is not repeated in the map.
        String url = ApiUrl.BASE_API_URL_V1 + "/seektruck/revoke/" + personalid;
        Map<String, String> map = new HashMap<>();

        map.put("personnelType", personnelType);
        map.put("vehicleId", vehicleId);
        map.put("goodsid", goodsid);
        map.put("content", content);
        map.put("operationType", operationType);
        map.put("state", state);

        // A DELETE that carries a parameter map; how the map is attached is decided by
        // HttpUtils.sendDelete.
        HttpUtils.sendDelete(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                SendNoResult sendNoResult = new Gson().fromJson(s, SendNoResult.class);
                Message message = new Message();
                message.what = 101;
                message.obj = sendNoResult;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                message.what = 102;
                handler.sendMessage(message);
            }

            // Cancellation posts nothing, so the Handler gets neither code.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
