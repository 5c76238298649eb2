/*
 * Loads a page of tasks for an owner and passes it to a Handler. getMyTasksDemand stores the
 * context and calls getMyTaskDemand, which sends pageNo, pageCount and ownerid by GET to the
 * distributeMessage endpoint. A success is parsed into MyTaskinfo and posted as 101; a failure
 * posts 102 with the error text.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.MyTaskinfo;
import com.belvavan.owner.model.remote.MyTaskListActivityModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class MyTaskListActivityModel implements MyTaskListActivityModelAble {
    private Context context;

    @Override
    public void getMyTasksDemand(Context context, String id, String pageNo, String pageCount, Handler handler) {
        this.context = context;
        getMyTaskDemand(id, pageNo, pageCount, handler);
    }

    /**
     * The id argument is sent under the key ownerid.
     */
    private void getMyTaskDemand(String id, String pageNo, String pageCount, final Handler handler) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageCount", pageCount);
        map.put("ownerid", id);

        HttpUtils.sendGet(ApiUrl.BASE_API_URL_V1 + "/goods/distributeMessage", map, new
                Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        MyTaskinfo myTaskinfo = new Gson().fromJson(s, MyTaskinfo.class);
                        Message message = new Message();
                        message.what = 101;
                        message.obj = myTaskinfo;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        Message message = new Message();
                        message.what = 102;
                        // This error path attaches the throwable's message; getMessage() can
                        // return null, so the Handler must accept a null obj with 102.
                        message.obj = throwable.getMessage();
                        handler.sendMessage(message);
                    }

                    // A cancelled request posts no message.
                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });

    }
}
