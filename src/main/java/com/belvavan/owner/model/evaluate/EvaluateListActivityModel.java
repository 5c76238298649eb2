/*
 * Requests one page of trucks under the record named by id, optionally filtered by plate number,
 * and delivers the parsed EvaluateListInfo to a Handler. getId assembles the path and query,
 * starts an asynchronous GET and returns. The callback later sends what 101 with the list, or what
 * 102 with the error text.
 */
package com.belvavan.owner.model.evaluate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.EvaluateListInfo;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class EvaluateListActivityModel implements EvaluatelistActivityModelAble {
    @Override
    public void getId(Context context, String id,String pageCount,String pageNo,String name, final Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/management/trucks/"+id;
        Map<String,String> map = new HashMap<>();
        map.put("pageCount",pageCount);
        map.put("pageNo",pageNo);
        // TextUtils.isEmpty is true for both null and "", so name "" sends no plateNo key at all,
        // while name "A1" adds plateNo with value A1.
        if(!TextUtils.isEmpty(name)){
            map.put("plateNo",name);
        }
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Message message = new Message();
                Gson gson = new Gson();
                EvaluateListInfo evaluateInfo = gson.fromJson(s,EvaluateListInfo.class);
                message.obj = evaluateInfo;
                message.what = 101;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message  =new Message();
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
