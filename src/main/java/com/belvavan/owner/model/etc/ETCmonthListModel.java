/*
 * Requests one card's monthly statements for a year with a GET and hands the outcome to the
 * caller's Handler, which receives it on its own thread. A success parses the body into
 * ETCmonthListInfo and sends it as what 101, and a failure sends what 102 with the error text.
 */
package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.ETCmonthListInfo;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Fetches the monthly statements of one ETC card for one year.
 */
public class ETCmonthListModel implements ETCmonthListModelAble {
    /**
     * cardNo is the card number and year the year, such as "2017".
     */
    @Override
    public void getid(Context context, String cardNo, String year, final Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/etc/monthStatement";
        Map<String, String> params = new HashMap<String, String>();
        params.put("cardNo", cardNo);
        params.put("year", year);
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Message message = new Message();
                // Parsing happens in the callback before the message is built, so the handler gets
                // a ready entity rather than raw JSON.
                message.obj = new Gson().fromJson(s, ETCmonthListInfo.class);
                message.what = 101;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                message.what = 102;
                // Throwable.getMessage() can return null, so the handler must accept a null obj on
                // 102.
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
}
