/*
 * Fetches one page of an owner's requests with an HTTP GET and hands the result to a Handler. What
 * 101 carries a TemporaryInfo, 111 carries a SendResult when the body cannot be read as
 * TemporaryInfo, and 102 carries the error text.
 */
package com.belvavan.owner.model.Approval;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendResult;
import com.belvavan.owner.entity.TemporaryInfo;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class TemporaryModel implements TemporaryModelAble {
    @Override
    public void getId(Context context, String ownerID, String page, final Handler handler) {
        String url= ApiUrl.BASE_API_URL_V1 + "/proceedingbeg/begs/"+ownerID;
        Map<String,String> params=new HashMap<String, String>();
        // The page size is fixed at ten; only the page number comes from the caller.
        params.put("pageCount","10");
        params.put("pageNo",page);
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson=new Gson();
                Message message=new Message();
                // Gson throws when the body is malformed or its types clash with TemporaryInfo. A
                // body that merely lacks TemporaryInfo's fields still parses, with those fields
                // left null or default, and goes out as 101.
                try {
                    TemporaryInfo temporaryInfo = gson.fromJson(s, TemporaryInfo.class);
                    message.obj = temporaryInfo;
                    message.what = 101;
                }catch (Exception e){
                    SendResult sendResult=gson.fromJson(s,SendResult.class);
                    message.obj=sendResult;
                    message.what=111;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message=new Message();
                message.what=102;
                message.obj=throwable.getMessage();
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
