/*
 * Fetches a count summary for one person, parsed as OrderNumber, and passes it to a Handler.
 * getCoast stores the context and calls getOrderCoast, which sends a GET request to a fixed
 * endpoint constant. The request carries the id as personnelId and a fixed personnelType. The
 * reply becomes message 101, and a failed request posts 102 with obj null.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.OrderNumber;
import com.belvavan.owner.model.remote.MenuModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MenuModel implements MenuModelAble {
    private Context context;

    @Override
    public void getCoast(Context context, String personalid, Handler handler) {
        this.context = context;
        getOrderCoast(personalid, handler);
    }

    private void getOrderCoast(String personalid, final Handler handler) {
        String url = ApiUrl.BASE_API_V1_COUNTSUM;
        Map<String, String> map = new HashMap<>();
        map.put("personnelId", personalid);
        // personnelType is the literal "owner" here, while the update lookup in AboutUsModel sends
        // "0" under the same key.
        map.put("personnelType", "owner");
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A malformed body makes Gson throw before the Message is created, so no 101 is
                // posted from this call.
                OrderNumber orderNumber = new Gson().fromJson(result, OrderNumber.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = orderNumber;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = new Message();
                msg.what = 102;
                handler.sendMessage(msg);
            }

            // No message is posted on cancellation, so a waiting handler hears nothing.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
