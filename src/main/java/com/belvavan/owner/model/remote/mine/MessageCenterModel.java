/*
 * Loads one page of message records for a person and delivers it through a Handler. getMessage
 * stores the context and passes the id and paging values to getMessageCenterList. That method
 * sends them as personnelId, pageNo and pageCount on a GET request. The reply is parsed into
 * MessageCenter for message 101, and an error posts 102 with obj null.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.MessageCenter;
import com.belvavan.owner.model.remote.MessageCenterModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MessageCenterModel implements MessageCenterModelAble {
    private Context context;

    @Override
    public void getMessage(Context context, String personnelId, String pageNo, String pageCount, Handler handler) {
        this.context = context;
        getMessageCenterList(personnelId, pageNo, pageCount, handler);
    }

    private void getMessageCenterList(String personnelId, String pageNo, String pageCount, final Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/goods/messageRecord";
        Map<String, String> map = new HashMap<>();
        // The paging keys match those in BillDetailModel, but the id key here is personnelId
        // rather than personalid.
        map.put("personnelId", personnelId);
        map.put("pageNo", pageNo);
        // pageNo and pageCount are forwarded as given, e.g. "1" and "20", with no parsing or
        // bounds check here.
        map.put("pageCount", pageCount);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A parse failure throws out of onSuccess before any Message is created, so no 101
                // arrives.
                MessageCenter messageCenter = new Gson().fromJson(result, MessageCenter.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = messageCenter;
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
}
