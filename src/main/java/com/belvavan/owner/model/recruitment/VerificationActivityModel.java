/*
 * Reports a change of a goods order's transport state by GET, sending the goods id, the new state
 * and a mileage value. The public method only forwards its arguments to a private one that builds
 * the request. The reply is parsed into VerificationInfo and sent to the Handler as what 101. A
 * request error sends what 102 with the error text.
 */
package com.belvavan.owner.model.recruitment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.VerificationInfo;
import com.belvavan.owner.model.VerificationActivityModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
  * 查看我的任务---->预览订单--->立即改变状态的Model实现类
 */

public class VerificationActivityModel implements VerificationActivityModelAble {

    /**
      * 将检查运输状态暴露出去的方法
     */

    @Override
    public void getGoodsid(Context context, String goodsid, String state, String mileage, Handler handler) {
        getGoodid(context,goodsid,state,mileage,handler);
    }

    /**
      * 将检查运输的状态抽取的方法
     */

    private void getGoodid( Context context, String goodsid, String state, String mileage,final Handler handler) {

        //请求的接口
        final String url = ApiUrl.BASE_API_URL+"/belvavan_app/rest/driver/v1/mine/confirmOrder";
        //请求的参数
        Map<String,String> params = new HashMap<>();
        params.put("state",state);//货物的运送状态
        params.put("goodsid",goodsid);//货物的id
        // Both branches send the caller's text: "35" is put as "35" and "0" as "0". A null mileage
        // throws a NullPointerException at equals, before any request is made.
        if (!mileage.equals("0")){
            params.put("mileage",mileage.toString());

        }else {
            params.put("mileage","0");
        }


        //调用的网络的方法
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // A reply that does not fit VerificationInfo makes Gson throw here, so no message
                // is sent for it.
                VerificationInfo verificationInfo = new Gson().fromJson(result, VerificationInfo.class);
                Message message = new Message();
                message.what=101;
                message.obj=verificationInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message message = new Message();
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
