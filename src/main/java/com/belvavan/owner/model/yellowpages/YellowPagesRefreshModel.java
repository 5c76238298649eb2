/*
 * Sends one update request for a member id and forwards the outcome to a Handler. Code 101 carries
 * the reply parsed as YellowPages, and 102 carries the error message.
 */
package com.belvavan.owner.model.yellowpages;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.YellowPages;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class YellowPagesRefreshModel implements YellowPagesRefreshModelAble {
    @Override
    public void getId(Context context, String cardid, final Handler retHandler) {
        String URL = ApiUrl.BASE_API_URL_PUBLIC_V1 + "/yellowpages/updateOperation";

        Map<String,String> params = new HashMap<>();
        // The value passed in as cardid goes out under the key memberId, so that key is the only
        // name the request carries.
        params.put("memberId",cardid);

        HttpUtils.sendPut(URL, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Message success = new Message();
               // Unlike YellowPagesModel there is no second parse and no 111 code here: every
               // successful body is read as YellowPages and sent with code 101.
               YellowPages yellowPages = new Gson().fromJson(result,YellowPages.class);
                success.obj = yellowPages;
                success.what = 101;
                retHandler.sendMessage(success);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message error = new Message();
                error.what = 102;
                // As in the query model, obj holds only the throwable's message text, not the
                // throwable itself.
                error.obj = throwable.getMessage();
                retHandler.sendMessage(error);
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
