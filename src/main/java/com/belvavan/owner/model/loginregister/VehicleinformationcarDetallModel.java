/*
 * Fetches one owner's vehicle details by GET and reports the outcome to the caller's Handler as a
 * Message. The owner id goes into the path, so the parameter map stays empty. The xUtils callback
 * parses the body with Gson and picks a what code: 101 with a VehicleinformationcarDetall, 111
 * with a SendResult when that parse throws, or 102 with the error text.
 */
package com.belvavan.owner.model.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendResult;
import com.belvavan.owner.entity.VehicleinformationcarDetall;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 获取信息ModelC类
 *
 */
public class VehicleinformationcarDetallModel implements VehicleinformationcarDetallModelAble {
    @Override
    public void getId(Context context, String ownerid, final Handler handler) {
        //请求的地址
        final String url = ApiUrl.BASE_API_URL_V1+"/truck/carDetall/"+ownerid;
        //请求参数
        Map<String,String> params = new HashMap<>();
        //服务器请求的接口
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Message message = new Message();
                try {
                    VehicleinformationcarDetall vehicleinformationcarDetall = new Gson().fromJson(s, VehicleinformationcarDetall.class);
                    message.obj = vehicleinformationcarDetall;
                    message.what = 101;
                } catch (Exception e) {
                    //如果解析错误
                    SendResult sendResult = new Gson().fromJson(s, SendResult.class);
                    message.obj = sendResult;
                    message.what = 111;
                }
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
