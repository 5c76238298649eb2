/*
 * Loads a page of a company's recruitment history with an HTTP GET, five entries per page. getId
 * builds the query and registers a callback. On success, the callback first tries to read the body
 * as HistoryInfo; if Gson throws, it reads the body again as SendResult. The Handler therefore
 * gets one of three messages: 101 with HistoryInfo, 111 with SendResult, or 102 with the error
 * text of the failed request.
 */
package com.belvavan.owner.model.remote.serverfuncation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.HistoryInfo;
import com.belvavan.owner.entity.SendResult;
import com.belvavan.owner.model.remote.HistoryModeAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class HistoryMode implements HistoryModeAble {

    @Override
    public void getId(Context context, String companyId, String pageNo,Handler handler) {
//        companyId-:企业ID
//        pageNo-:页码
        String url = ApiUrl.BASE_API_URL_V1 +"/recruitment/recruitmentHistory";
        Map<String, String> params = new HashMap<>();
        params.put("companyId",companyId);
        params.put("pageNo",pageNo);
        // The page size is fixed at five; only the page number comes from the caller.
        params.put("pageCount","5");
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Message message = new Message();

                // Gson throws when the body cannot be mapped onto HistoryInfo, and the catch then
                // tries the SendResult shape. If that second parse also throws, no message is
                // sent.
                try {
                    HistoryInfo historyInfo = new Gson().fromJson(response, HistoryInfo.class);
                    message.obj = historyInfo;
                    message.what = 101;
                } catch (Exception e) {
                    SendResult sendResult = new Gson().fromJson(response, SendResult.class);
                    message.obj = sendResult;
                    message.what = 111;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                message.what = 102;
                // The payload is the error's message text, so obj may be null when the throwable
                // carries no message.
                message.obj = ex.getMessage();
                handler.sendMessage(message);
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
