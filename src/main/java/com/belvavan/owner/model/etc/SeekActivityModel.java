/*
 * Fetches one page from the consumeStatement endpoint with a GET, keyed by company id, card type,
 * plate match and paging values. It posts a WuzhangqiInfo as what 101, or the error text as what
 * 102, to the caller's Handler.
 */
package com.belvavan.owner.model.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.WuzhangqiInfo;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class SeekActivityModel implements WuzhangqiModelAble {
    @Override
    public void getid(Context context, String companyid, String cardtype, String platematch, String pageCount, String pageNo, final Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/etc/consumeStatement";
        Map<String,String> params=new HashMap<String, String>();
        // All five values go out as given, so the caller chooses the paging; TemporaryModel by
        // contrast fixes its page size at ten.
        params.put("companyid",companyid);
        params.put("cardtype",cardtype);
        params.put("platematch",platematch);
        // pageCount is the page size and pageNo the page number, both passed as strings.
        params.put("pageCount",pageCount);
        params.put("pageNo",pageNo);
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Message message=new Message();
                Gson gson=new Gson();
                // There is no fallback parse: a body Gson cannot map to WuzhangqiInfo throws out
                // of onSuccess and no message is sent.
                WuzhangqiInfo wuzhangqiInfo=gson.fromJson(s,WuzhangqiInfo.class);
                message.obj=wuzhangqiInfo;
                message.what=101;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message=new Message();
                message.what=102;
                message.obj=throwable.getMessage();
                handler.sendMessage(message);
            }

            // Cancellation posts nothing.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
