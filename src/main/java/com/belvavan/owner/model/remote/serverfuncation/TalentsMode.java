/*
 * Pages through resumes with an HTTP GET, five per page, and passes the result to a Handler. Only
 * paging values are sent; no owner or company id goes with the request. On success the body is
 * read first as TalentsListInfo; if Gson throws, it is read again as SendResult. The Handler thus
 * receives 101 with TalentsListInfo, 111 with SendResult, or 102 with the request error's message.
 */
package com.belvavan.owner.model.remote.serverfuncation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendResult;
import com.belvavan.owner.entity.TalentsListInfo;
import com.belvavan.owner.model.remote.TalentsModeAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class TalentsMode implements TalentsModeAble {
    @Override
    public void getId(Context context, String pageNo, Handler handler) {
//        pageNo-:页码
        String url = ApiUrl.BASE_API_URL_V1 +"/recruitment/resumes";
        Map<String, String> params = new HashMap<>();
        params.put("pageNo",pageNo);
        // The page size is fixed at five; the caller supplies only pageNo.
        params.put("pageCount","5");
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Message message = new Message();
                // If parsing as TalentsListInfo fails, the catch tries again as SendResult. If
                // that also throws, onSuccess exits without sending anything.
                try {
                    TalentsListInfo userInfo = new Gson().fromJson(response, TalentsListInfo.class);
                    message.obj = userInfo;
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
