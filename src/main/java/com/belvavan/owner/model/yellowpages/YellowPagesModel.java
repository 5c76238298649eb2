/*
 * Queries yellow-pages listings and reports the outcome to the caller. getId puts seven filter and
 * paging strings into a GET request and turns the reply into a Handler Message. Code 101 carries a
 * parsed YellowPages, 111 carries a SendNoResult when that parse throws, and 102 carries the error
 * text. getState sends a one-id lookup and passes the caller's callback straight through, so
 * parsing that reply is left to the caller.
 */
package com.belvavan.owner.model.yellowpages;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.entity.YellowPages;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class YellowPagesModel implements YellowPagesModelAble {
    @Override
    public void getId(Context context, String personalType, String personid, String originCode, String destinationCode, String goodsType, String pageCount, String pageNo, final Handler handler) {
        String URL = ApiUrl.BASE_API_URL_PUBLIC_V1 + "/yellowpages/queryYellowpages";

        // Each argument goes in under its own key exactly as given. Null values go into the map as
        // well, since nothing here filters them.
        Map<String,String> params = new HashMap<>();
        params.put("personalType",personalType);
        params.put("personid",personid);
        params.put("originCode",originCode);
        params.put("destinationCode",destinationCode);
        params.put("goodsType",goodsType);
        params.put("pageCount",pageCount);
        params.put("pageNo",pageNo);

        HttpUtils.sendGet(URL, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Message success = new Message();
                // A body that does not fit YellowPages makes Gson throw. The same body is then
                // read again as the simpler SendNoResult and sent as 111, so the receiver can tell
                // it apart from 101.
                try {
                    YellowPages login = new Gson().fromJson(s, YellowPages.class);
                    success.obj = (login);
                    success.what = 101;
                    handler.sendMessage(success);
                } catch (Exception e) {
                    SendNoResult sendResult = new Gson().fromJson(s, SendNoResult.class);
                    success.obj = (sendResult);
                    success.what = 111;
                    handler.sendMessage(success);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Only the throwable's message reaches the handler, so obj is a String here, which
                // may be null, unlike the parsed objects sent on success.
                Message error = new Message();
                error.what = 102;
                error.obj = throwable.getMessage();
                handler.sendMessage(error);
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
    public void getState(Context context, String personid, Callback.CommonCallback callback) {
        String url = ApiUrl.BASE_API_URL_PUBLIC_V1 + "/yellowpages/queryByIdYellowpages";
        Map<String,String> params = new HashMap<>();
        params.put("personid",personid);
        HttpUtils.sendGet(url,params,callback);
    }
}
