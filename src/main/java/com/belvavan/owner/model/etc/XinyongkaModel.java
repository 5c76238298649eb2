/*
 * Requests one page of ETC consumption statements, filtered by company, card type and plate match,
 * and reports back through a caller's Handler. getid only queues the GET and returns. The callback
 * then sends what 101 with the parsed WuzhangqiInfo, or what 102 with the throwable's message.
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

public class XinyongkaModel implements WuzhangqiModelAble {
    @Override
    public void getid(Context context, String companyid, String cardtype, String platematch, String pageCount, String pageNo, final Handler handler) {
        // The query values are stored exactly as passed, including page numbers held as strings,
        // so the caller decides which page comes next.
        String url = ApiUrl.BASE_API_URL_V1 + "/etc/consumeStatement";
        Map<String, String> map = new HashMap<>();
        map.put("companyid", companyid);
        map.put("cardtype", cardtype);
        map.put("platematch", platematch);
        map.put("pageCount", pageCount);
        map.put("pageNo", pageNo);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Message message = new Message();
                Gson gson = new Gson();
                // Parsing is not wrapped in a try, so a body that does not fit WuzhangqiInfo
                // throws here and the Handler gets no reply.
                WuzhangqiInfo wuzhangqiInfo = gson.fromJson(s, WuzhangqiInfo.class);
                message.obj = wuzhangqiInfo;
                message.what = 101;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
                message.what = 102;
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
