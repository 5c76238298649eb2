/*
 * Sends an owner's interview invitation for one résumé and recruitment to the server as a GET
 * request. All seven values are copied into the query map under fixed keys, and the parsed
 * SendNoResult reaches the caller's Handler as what 101. A request failure instead posts what 102
 * with the throwable's message, and cancellation posts nothing.
 */
package com.belvavan.owner.model.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
  * 获取车主邀请面试实现方法的ModelC类
 *
 */

public class InvitationDialogModel implements InvitationDialogModelAble {
    @Override
    public void getId(Context context, String resumeID, String recruitingId, String time, String place, String phone, String ownerID, String contact, final Handler handler) {
        //请求数据接口的地址
        final String url = ApiUrl.BASE_API_URL_V1+"/recruitment/interviewinvatation";
        //请求的参数
        Map<String, String> params = new HashMap<>();
        // Keys must match the server's names exactly, including case: resumeID here but
        // recruitingId below. HashMap accepts null values, so a null argument still becomes an
        // entry in the map.
        params.put("resumeID", resumeID);
        params.put("recruitingId",recruitingId);
        params.put("time", time);
        params.put("place", place);
        params.put("phone", phone);
        params.put("ownerID",ownerID);
        params.put("contact",contact);

        //网络请求
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                //成功网络请求
               SendNoResult data= new Gson().fromJson(result,SendNoResult.class);
                Message message=new Message();
                message.what=101;
                message.obj=data;
                // sendMessage queues the Message on the Handler's own Looper, where handleMessage
                // reads what and obj.
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                //失败网络请求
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
