/*
 * Fetches one page of an owner's recruitment entries with an HTTP GET, ten per page, and reports
 * the outcome through a Handler. The success callback tries HistoryInfo first and falls back to
 * SendResult when Gson throws. The Handler therefore sees 101 with HistoryInfo, 111 with
 * SendResult, or 102 with the error message. The reply is read into the same HistoryInfo type that
 * HistoryMode uses.
 */
package com.belvavan.owner.model.remote.serverfuncation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.HistoryInfo;
import com.belvavan.owner.entity.SendResult;
import com.belvavan.owner.model.remote.RecruitmentInfoModeAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RecruitmentInfoMode implements RecruitmentInfoModeAble {


    @Override
    public void getId(Context context, String id, String page, Handler handler) {
//        ownerID -:用户ID
//        pageNo-:页码
//        pageCount - 每页条数
        String url = ApiUrl.BASE_API_URL_V1 +"/recruitment/recruting/";
        Map<String, String> params = new HashMap<>();
        params.put("ownerID", id);
        // The page size is fixed at ten here, against five in HistoryMode; only pageNo comes from
        // the caller.
        params.put("pageCount", "10");
        params.put("pageNo", page);
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Message message = new Message();

                // If the body cannot be read as HistoryInfo, Gson throws and the catch parses the
                // same text again as SendResult. If that also fails, the exception leaves
                // onSuccess and no message is sent.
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
                // obj is the throwable's message, which may be null.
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
